package com.selsavex.zixun.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.forum.ForumPostEntity;
import com.quavavo.o2o.R;

/**
 * Cancelable dialog for a forum post. The post and the listener must be set before the view is
 * created to take effect.
 */
public class PublishForumDialog extends DismissableDialog {

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_publish_forum;
    }

    public interface PublishActionListener {
        void onPost();
        void onVideo();
    }

    public static PublishForumDialog newInstance() {
        return new PublishForumDialog();
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_sender_icon)
    JiaSimpleDraweeView mIvSenderIcon;
    @BindView(R.id.tv_sender_name)
    TextView mTvSenderName;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.iv_pic)
    JiaSimpleDraweeView mIvPic;

    /**
     * dismissDialog is the dismiss path that the other click handlers also use.
     */
    @OnClick(R.id.icon_close)
    public void clickClose() {
        dismissDialog();
    }

    /**
     * Unlike video, posting does not close the dialog. The listener decides what happens next.
     */
    @OnClick(R.id.iv_post)
    public void clickPost() {
        if (actionListener != null) {
            actionListener.onPost();
        }
    }

    /**
     * The listener runs first, then the dialog closes, even when no listener is set.
     */
    @OnClick(R.id.iv_video)
    public void clickVideo() {
        if (actionListener != null) {
            actionListener.onVideo();
        }
        dismissDialog();
    }

    private ForumPostEntity post;
    private PublishActionListener actionListener;

    @Override
    protected void onViewCreated(View view) {
        // With no post set, the bound views keep their layout defaults.
        if (post != null) {
            mTvTitle.setText(post.getTitle());
            // Builds "浏览 N | 评论 M", for example 12 views and 3 comments gives "浏览 12 | 评论 3".
            mTvDesc.setText("浏览 " + post.getViewCount()
                    + " | " + "评论 " + post.getCommentCount());
            mIvSenderIcon.setImageUrl(post.getUserIcon());
            mTvSenderName.setText(post.getUserName());
            // The source label is left unchanged when the post has no community.
            if (post.getCommunityEntity() != null) {
                mTvSource.setText(post.getCommunityEntity().getTitle());
            }
            mIvPic.setImageUrl(post.getCoverImg());
        }
    }

    public void setPost(ForumPostEntity post) {
        this.post = post;
    }

    public void setActionListener(PublishActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
