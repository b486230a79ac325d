package com.selsavex.zixun.ui.meitu;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.selsavex.share.ShareContent;
import com.selsavex.share.core.JiaShare;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.share.core.ShareCallback;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.InspirationDetailPresenter;
import com.selsavex.zixun.ui.share.ShareBottomSheetFragment;
import com.selsavex.zixun.ui.share.SnapshotActivity;
import com.selsavex.zixun.util.ImageFileUtils;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.io.File;

/**
 * Base screen for inspiration detail pages; subclasses supply the picture and list beans that all
 * share actions read from.
 */
public abstract class BaseInspirationDetailActivity extends BaseActivity<InspirationDetailPresenter>
        implements ShareCallback, ShareBottomSheetFragment.ShareCallback {

    JiaShare shareHelper;
    protected ShareContent shareContent;
    private ShareBottomSheetFragment shareDialog;
    protected boolean isWeixinShare;
    private String cachedImagePath;

    @OnClick({R.id.img_shape})
    void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.img_shape:
                tracker.trackEvent("share_lingganji", getPageId(), new ObjectInfo().putObjectId(getObjectId()));
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds shareContent on every call, so each share starts from the current beans; when
     * getInspirationBean() is null the result is an empty, non-null ShareContent.
     */
    protected ShareContent buildShareContent() {
        shareContent = new ShareContent();
        if (getInspirationBean() != null) {
            InspirationPictureBean infoBean = getInspirationBean();
            shareContent.title = infoBean.getTitle();
            // 没有描述时使用标题作为内容

            if (!TextUtils.isEmpty(infoBean.getDescription())) {
                shareContent.summary = infoBean.getDescription();
            } else {
                shareContent.summary = infoBean.getTitle();
            }

            if (!TextUtils.isEmpty(infoBean.getPageUrl())) {
                shareContent.targetUrl = infoBean.getPageUrl();
            } else {
                shareContent.targetUrl = "";
            }

            MeituListEntity.MeituBean meituBean = getMeituBean();
            if (meituBean != null) {
                shareContent.imagePath = meituBean.getThumb();
            }
        }

        return shareContent;
    }

    @Override
    public void initData() {
        initShareSdk();
    }

    /**
     * The dialog is created once and reused; buildShareContent() never returns null here, so the
     * check only refreshes shareContent before creation.
     */
    protected void showShareDialog() {
        if (shareDialog == null) {
            if (buildShareContent() != null) {
                shareDialog = ShareBottomSheetFragment.newInstance(this);
            }
        }

        shareDialog.show(getSupportFragmentManager(), "share");
    }

    private void initShareSdk() {
        shareHelper = new JiaShare(this, R.drawable.ic_launcher);
        shareHelper.setWxAppId("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        shareHelper.setWeiboConfig("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html");
        shareHelper.setQqAppId("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public abstract InspirationPictureBean getInspirationBean();

    public abstract MeituListEntity.MeituBean getMeituBean();

    /** The type of the entity the page shows, as tracked (26 an inspiration album). */
    public String getObjectType() {
        return "";
    }

    /** The title of the entity the page shows, as tracked. */
    public String getPageTitle() {
        return "";
    }

    // 将分享面板的选项映射为分享SDK的平台编号
    protected void shareByPlatform(ShareContent shareContent, int type) {
        // Panel option to SDK platform: 1 maps to 0, 2 to 4, 3 to 2, 5 to 3, 4 to 1; other values
        // share nothing, and a null content is skipped.
        switch (type) {
            case 1:
                if (shareContent != null) {
                    shareHelper.share(0, shareContent, this);
                }
                break;
            case 2:
                if (shareContent != null) {
                    shareHelper.share(4, shareContent, this);
                }
                break;
            case 3:
                if (shareContent != null) {
                    shareHelper.share(2, shareContent, this);
                }
                break;
            case 5:
                if (shareContent != null) {
                    shareHelper.share(3, shareContent, this);
                }
                break;
            case 4:
                if (shareContent != null) {
                    shareHelper.share(1, shareContent, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires both getMeituBean() and getInspirationBean() to be non-null, otherwise this throws.
     * Request code 1001 must match the check in onActivityResult.
     */
    private void startSnapshotActivity() {
        MeituListEntity.MeituBean bean = getMeituBean();
        String imgUrl = bean.getThumb();
        String title = "和你分享灵感集 by " + getInspirationBean().getUserName();
        String description = getInspirationBean().getDescription();
        String pageUrl = bean.getPageUrl();
        SnapshotEntity snapshotEntity = new SnapshotEntity();
        snapshotEntity.setCode(pageUrl);
        snapshotEntity.setTitle(title);
        snapshotEntity.setDescription(description);
        snapshotEntity.setImgUrl(imgUrl);
        startActivityForResult(SnapshotActivity.createIntent(this, snapshotEntity, 1000), 1001);
        overridePendingTransition(R.anim.shape_alpha_action_in, R.anim.shape_alpha_action_in);
    }

    /**
     * Reuses the saved temp file while it still exists on disk; otherwise writes the resource
     * again and remembers the new path.
     */
    private String cacheImage(int resId) {
        if (!TextUtils.isEmpty(cachedImagePath) && new File(cachedImagePath).exists()) {
            return cachedImagePath;
        }
        cachedImagePath = ImageFileUtils.saveResourceToTemp(getContext(), resId, 100);
        return cachedImagePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful snapshot result is handled here; every other result goes to the
        // superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (data != null) {
                String shotImageUrl = data.getStringExtra("path");
                try {
                    // Works on a copy so the cleared fields below do not change the shared
                    // shareContent field.
                    ShareContent shareContent = buildShareContent().copy();
                    if (shareContent != null) {
                        // Drops the first character of the returned path, e.g. "/a.png" becomes
                        // "a.png"; a missing "path" extra throws here.
                        shareContent.imageUrl = shotImageUrl.substring(1, shotImageUrl.length());
                        shareContent.summary = null;
                        shareContent.targetPackage = null;
                        shareContent.imagePath = null;

                        // isWeixinShare was set by the snapshot click, choosing option 1 for chat
                        // or option 4 for moments.
                        if (isWeixinShare) {
                            shareByPlatform(shareContent, 1);
                        } else {
                            shareByPlatform(shareContent, 4);
                        }
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess(JiaShareResponse response) {

    }

    @Override
    public void onFailure(JiaShareResponse response) {

    }

    @Override
    public void onCancel(JiaShareResponse response) {

    }

    @Override
    public void onWxSnapshotClick() {
        isWeixinShare = true;
        startSnapshotActivity();
    }

    @Override
    public void onMomentsSnapshotClick() {
        isWeixinShare = false;
        startSnapshotActivity();
    }

    @Override
    public void onWxShareClick() {
        shareByPlatform(buildShareContent(), 1);
    }

    @Override
    public void onMomentsShareClick() {
        shareByPlatform(buildShareContent(), 4);
    }

    @Override
    public void onQqShareClick() {
        try {
            ShareContent shareContent = buildShareContent().copy();
            // A fallback image is supplied when imagePath is empty; the other paths send content
            // without one.
            if (TextUtils.isEmpty(shareContent.imagePath)) {
                shareContent.imagePath = cacheImage(R.mipmap.ic_launcher);
            }
            shareByPlatform(shareContent, 3);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQzoneShareClick() {
        try {
            ShareContent shareContent = buildShareContent().copy();
            if (TextUtils.isEmpty(shareContent.imagePath)) {
                shareContent.imagePath = cacheImage(R.mipmap.ic_launcher);
            }
            shareByPlatform(shareContent, 5);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWeiboShareClick() {
        shareByPlatform(buildShareContent(), 2);
    }

    @Override
    public void onCopyLink() {
        ClipboardManager manager =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if getMeituBean() returns null.
        manager.setText(getMeituBean().getPageUrl());
        Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

}
