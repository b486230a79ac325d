package com.selsavex.zixun.ui.post.fragment.base;

import com.selsavex.share.ShareBean;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.ShareHelper;
import com.selsavex.zixun.ShareResultListener;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.share.ShareDialogFragment;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

/**
 * Base for post detail screens: wires the share dialog to the share helper and reports share
 * events.
 */
public abstract class AbsPostDetailActivity<P extends BasePresenter> extends BaseActivity<P>
        implements ShareResultListener, ShareDialogFragment.ShareActionListener {
    public ShareHelper shareHelper;
    public ShareDialogFragment shareDialog;
    public PostItemBean postItem;

    @Override
    public void initData() {
        initShare();
    }

    public final void initShare() {
        shareHelper = new ShareHelper(this, R.mipmap.ic_launcher);
    }

    @Override
    public void onShareSuccess(JiaShareResponse jiaShareResponse) {
        // Only a logged-in user gets the subclass's credit step after a successful share.
        if (UserManager.isLogin()) {
            onShareCredited();
        }
    }

    public abstract void onShareCredited();

    public abstract ShareBean buildShareBean();

    @Override
    public void onShareFail(JiaShareResponse jiaShareResponse) {

    }

    @Override
    public void onShareCancel(JiaShareResponse jiaShareResponse) {

    }

    public void shareTo(ShareBean shareBean, int toChannel) {
        // The share event is tracked whenever a post is loaded, even if no share bean follows.
        if (postItem != null) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.putEntity("note_new");
            objectInfo.putObjectId(postItem.getId());
            tracker.trackEvent("share", objectInfo);
        }
        if (shareBean != null) {
            // the dialog's channel numbers differ from the share helper's
            switch (toChannel) {
                case 1:
                    shareHelper.share(0, shareBean, this);
                    break;
                case 2:
                    shareHelper.share(4, shareBean, this);
                    break;
                case 3:
                    shareHelper.share(2, shareBean, this);
                    break;
                case 4:
                    shareHelper.share(1, shareBean, this);
                    break;
                case 5:
                    shareHelper.share(3, shareBean, this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void shareToWechat() {
        ShareBean shareBean = buildShareBean();
        shareTo(shareBean, 1);
    }

    @Override
    public void shareToMoment() {
        ShareBean shareBean = buildShareBean();
        // Moment uses dialog channel 4, and Weibo below uses 2; these numbers are not in menu
        // order.
        shareTo(shareBean, 4);
    }

    @Override
    public void shareToWeibo() {
        ShareBean shareBean = buildShareBean();
        shareTo(shareBean, 2);
    }

    public void showShareDialog() {
        // The dialog is created once and only after the post has loaded; before that nothing is
        // shown but the click is still tracked.
        if (shareDialog == null && postItem != null) {
            shareDialog = ShareDialogFragment.newInstance(this);
        }
        if (shareDialog != null) {
            shareDialog.show(getSupportFragmentManager(), "share");
        }
        tracker.trackPageEvent("click_note_detail_share", getPageId(),
                new ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()));
    }

}
