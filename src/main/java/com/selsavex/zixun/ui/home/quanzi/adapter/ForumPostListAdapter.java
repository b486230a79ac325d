package com.selsavex.zixun.ui.home.quanzi.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.share.ShareBean;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.ClipboardUtils;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.ShareHelper;
import com.selsavex.zixun.ShareResultListener;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.community.CommunityBaseEntity;
import com.selsavex.zixun.model.community.ItemBean.ThemeItemBean;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.component.CommentBtn;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.share.ShareDialogFragment;
import com.selsavex.zixun.ui.theme.ThemeDetailActivity;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.List;

/**
 * Post list for the forum. Each row gets a ShareBean built from the post, and one row at a time is
 * remembered as the share target for the share dialog.
 */
public class ForumPostListAdapter extends PostListAdapter implements ShareDialogFragment.ShareActionListener, ShareResultListener, LoadMoreModule {

    public ShareHelper shareHelper;
    /**
     * Set when a row's share button is tapped, and read by the shareTo* callbacks from the dialog.
     * It stays null until the first tap.
     */
    public ShareBean shareBean;
    public String shareImagePath;

    public void bindTagLink(TextView view, String tagStr) {

    }

    public void bindCommunityLink(TextView view, String communityStr, String communityId) {

    }

    public ForumPostListAdapter(List<PostItemBean> data) {
        super(data);
        // Click listeners for these child views are attached by BaseQuickAdapter and handled
        // outside this class.
        addChildClickViewIds(R.id.tv_comment_count, R.id.tv_tag, R.id.tv_from);
    }

    @Override
    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        if (viewType != R.layout.list_row_post_video_item_layout) {
            return super.createBaseViewHolder(parent, viewType);
        }
        // 视频条目改用 v2 布局
        return createBaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_row_post_video_item_layout_v2, parent, false));
    }

    @Override
    public void convert(BaseViewHolder holder, PostItemBean item) {
        super.convert(holder, item);
        // A new ShareBean is attached on every bind. When the post has no share data, the bean
        // stays empty but is still set on the item.
        ShareBean shareBean = new ShareBean();
        ShareEntity share = item.getShare();
        if (share != null) {
            shareBean.setTitle(share.getShareTitle());
            shareBean.setTarget(share.getShareDesc());
            shareBean.setImageUrl(share.getShareImgUrl());
            shareBean.setUrl(share.getShareLink());
            // Extra line shown as "<user name> <display time>".
            shareBean.setExtra(String.format("%1$s %2$s", item.getUserName(), item.getDisplayTime()));
            if (UserManager.isLogin()) {
                String userId = UserManager.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    // The user id goes into the channel path only when the user is logged in and
                    // the id is non-empty. Otherwise the path carries just the post id.
                    shareBean.setChannel(String.format("pages/bbs/postDetails/postDetails?id=%s&userid=%s&share_from=app", item.getId(), userId));
                } else {
                    shareBean.setChannel(String.format("pages/bbs/postDetails/postDetails?id=%s&share_from=app", item.getId()));
                }
            } else {
                shareBean.setChannel(String.format("pages/bbs/postDetails/postDetails?id=%s&share_from=app", item.getId()));
            }

        }
        item.setShareBean(shareBean);
        // Type 11, and itemType values 1 through 4, get the full row binding. Other types keep
        // only what super.convert sets.
        if (item.getType() == 11) {
            bindItem(holder, item);
        } else if (item.getItemType() > 0 && item.getItemType() < 5) {
            bindItem(holder, item);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(this);
    }

    public void showShareDialog() {
        try {
            // The cast fails when the context is not an AppCompatActivity. The catch then shows a
            // toast saying the page type is not supported.
            FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            ShareDialogFragment shareDialog = ShareDialogFragment.newInstance(this);
            shareDialog.setHideSnapShot(true);
            shareDialog.show(fragmentManager, "share");
        } catch (Exception e) {
            Toast.makeText(getContext(), "不支持该类型页面", Toast.LENGTH_LONG).show();
        }
    }

    private void onShareClick(PostItemBean item, View v) {
        shareBean = item.getShareBean();
        showShareDialog();
    }

    private void onThemeClick(ThemeItemBean itemBean, View v) {
        ThemeDetailActivity.launch(getContext(), itemBean.getId());
    }

    private void onPortraitClick(PostItemBean item, View v) {
        getContext().startActivity(InfoUserActivity.createIntent(getContext(), item.getUserId()));
    }

    @Override
    public void shareToWeibo() {
        if (shareBean != null) {
            shareTo(shareBean, 2);
        }
    }

    @Override
    public void shareSnapShotToWechat() {
    }

    @Override
    public void shareSnapShotToTimeLine() {
    }

    @Override
    public void shareToQQZone() {
        if (shareBean != null) {
            if (TextUtils.isEmpty(shareBean.getImageUrl())) {
                // QQ and QQ Zone are given a launcher-icon image file when the post has no image
                // URL.
                shareBean.setImageUrl(getShareImagePath(R.mipmap.ic_launcher));
            }
            shareTo(shareBean, 5);
        }
    }

    @Override
    public void shareToQQ() {
        if (shareBean != null) {
            if (TextUtils.isEmpty(shareBean.getImageUrl())) {
                shareBean.setImageUrl(getShareImagePath(R.mipmap.ic_launcher));
            }
            shareTo(shareBean, 3);
        }
    }

    @Override
    public void shareToWechat() {
        if (shareBean != null) {
            shareTo(shareBean, 1);
        }
    }

    @Override
    public void shareToMoment() {
        if (shareBean != null) {
            shareTo(shareBean, 4);
        }
    }

    @Override
    public void savePoster() {
    }

    @Override
    public void saveImage() {
    }

    @Override
    public void copyLink() {
        // shareBean is not checked for null here, unlike the other share actions.
        ClipboardUtils.INSTANCE.copy(getContext(), shareBean.getUrl());
        Toast.makeText(getContext(), "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onShareSuccess(JiaShareResponse response) {

    }

    @Override
    public void onShareFail(JiaShareResponse response) {

    }

    @Override
    public void onShareCancel(JiaShareResponse response) {

    }

    /**
     * shareTarget uses this class's own codes: 1 WeChat, 2 Weibo, 3 QQ, 4 Moments, 5 QQ Zone.
     * Unknown codes do nothing. The ShareHelper is created on first use.
     */
    public void shareTo(ShareBean shareEntity, int shareTarget) {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this.getContext(), R.mipmap.ic_launcher);
        }
        if (shareEntity != null) {
            // 将分享目标映射为分享组件的平台编号
            switch (shareTarget) {
                case 1:
                    shareHelper.share(0, shareEntity, this);
                    break;
                case 2:
                    shareHelper.share(4, shareEntity, this);
                    break;
                case 3:
                    shareHelper.share(2, shareEntity, this);
                    break;
                case 4:
                    shareHelper.share(1, shareEntity, this);
                    break;
                case 5:
                    shareHelper.share(3, shareEntity, this);
                    break;
            }
        }
    }

    public final void bindItem(BaseViewHolder holder, PostItemBean item) {
        // The linear_layout1 block is hidden for itemType 2, 3 and 4 and for type 11.
        if (item.getItemType() == 2 || item.getItemType() == 3 || item.getItemType() == 4 || item.getType() == 11) {
            holder.setGone(R.id.linear_layout1, true);
        }

        if (holder.getView(R.id.divider) != null) {
            holder.setVisible(R.id.divider, true);
        }
        holder.setVisible(R.id.layout_community_operate, true);
        holder.getView(R.id.portrait).setOnClickListener(v -> onPortraitClick(item, v));

        List<ThemeItemBean> themeList = item.getThemeList();

        if (themeList != null && !themeList.isEmpty()) {
            // Only the first theme is shown as the tag.
            ThemeItemBean chooseThemeBean = themeList.get(0);
            if (chooseThemeBean != null) {
                String theme = chooseThemeBean.getTitle();
                TextView tvTag = holder.getView(R.id.tv_tag);
                holder.setText(R.id.tv_tag, theme);
                bindTagLink(tvTag, theme);
                holder.setGone(R.id.tv_tag, false);
                holder.getView(R.id.tv_tag).setOnClickListener(v -> onThemeClick(chooseThemeBean, v));
            }
        } else {
            holder.setGone(R.id.tv_tag, true);
        }

        if (item.getMaster() != null) {
            String communityStr = item.getMaster().getTitle();
            CommunityBaseEntity master = item.getMaster();
            // When both a community and a master are set, the community wins for both the title
            // and the link target.
            if (item.getCommunity() != null) {
                communityStr = item.getCommunity().getTitle();
                master = item.getCommunity();
            }
            if (!TextUtils.isEmpty(communityStr)) {
                SpannableString spannableString = new SpannableString("来自：" + communityStr);
                // Offset 3 skips the three-character "来自：" prefix, so the link and bold style
                // cover only the community name.
                spannableString.setSpan(new BasePostListAdapter.CommunityLinkSpan(getContext(), master), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView communityLinkView = (TextView) holder.getView(R.id.tv_from);
                if (communityLinkView != null) {
                    communityLinkView.setText(spannableString);
                    if (allowLinkMovement()) {
                        ((TextView) holder.getView(R.id.tv_from)).setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }

                bindCommunityLink(communityLinkView,communityStr, master.getId());
            }
        }

        VoteBtn btnLike = (VoteBtn) holder.getView(R.id.tv_support_count);
        // An empty no-count text means a zero like count shows nothing.
        btnLike.setNoCountText("");
        CommentBtn btnComment = (CommentBtn) holder.getView(R.id.tv_comment_count);
        bindCounters(btnLike, btnComment);
        // 13 is passed as the vote entity type, the same value used for entity_type in the message
        // requests.
        btnLike.setVoteData(item.getId(), 13, item.getSupportCount(), item.isHasSupported());
        btnComment.setData(item.getCommentCount());

        holder.getView(R.id.img_share).setOnClickListener(v -> onShareClick(item, v));

    }

    public final String getShareImagePath(int imageRes) {
        // The image file is created again when no path is cached or the cached file has been
        // deleted. Later calls reuse the file.
        if (TextUtils.isEmpty(shareImagePath) || !new File(shareImagePath).exists()) {
            this.shareImagePath = ImageFileUtils2.createShareImage(getContext(), imageRes, 100);
        }
        return this.shareImagePath;
    }

    public void bindCounters(VoteBtn btnLike, CommentBtn btnComment) {
        //do nothing
    }

}
