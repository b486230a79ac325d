package com.selsavex.zixun.ui.home.quanzi;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.fragment.CommentDialogFragment;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.quanzi.MessageEntity;
import com.selsavex.zixun.ui.base.BaseRecyclerViewActivity;
import com.selsavex.zixun.ui.home.quanzi.adapter.MessageAdapter;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.util.AppSettings;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Base screen for message lists. Subclasses supply the data request through initPresenter; this
 * class owns the list adapter, the row clicks and the reply dialog.
 */
public abstract class AbsMsgActivity extends BaseRecyclerViewActivity<MessageEntity, MessagePresenter, MessageAdapter> implements CommentDialogFragment.SubmitCallback, MessageContract.MessageView {
    protected BaseQuickAdapter adapter;
    private CommentDialogFragment commentDialog;
    protected String entityId;
    protected String entityType;
    /**
     * Adapter position of the row whose reply was last opened, or -1 when none has been.
     * onSubmitResult uses it to relabel that row's reply button.
     */
    private int replyPosition = -1;

    @Override
    protected void setupTitle() {
        super.setupTitle();
        setToolbarTitle(getResources().getString(R.string.message));
    }

    @Override
    protected void initRecyclerView() {
        adapter = new MessageAdapter(mDataList);
        adapter.openLoadAnimation();
        adapter.setEmptyView(getEmptyView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows that are absent or not a MessageEntity are ignored, so taps on such rows do
                // nothing.
                if (adapter.getItem(position) == null) return;
                if (!(adapter.getItem(position) instanceof MessageEntity)) return;


                final MessageEntity bean = (MessageEntity) adapter.getItem(position);
                startActivity(PostDetailActivity.getStartIntent(getContext()
                        , String.valueOf(bean.getEntityId()), true));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_reply) {
                    if (adapter.getItem(position) == null) return;
                    if (!(adapter.getItem(position) instanceof MessageEntity)) return;
                    final MessageEntity bean = (MessageEntity) adapter.getItem(position);
                    //评论回复
                    if (bean != null && !TextUtils.isEmpty(bean.getCommentId())) {
                        // Remembered before the dialog opens, because the submit callback only
                        // reports the comment and not which row it came from.
                        replyPosition = position;

                        // These fields are read later by obtainCommentDialog, so they must be set
                        // before showCommentDialog runs.
                        entityId = String.valueOf(bean.getEntityId());
                        entityType = String.valueOf(bean.getEntityType());

                        //评论回复
                        CommentItemEntity entity = new CommentItemEntity();
                        entity.setId(bean.getCommentId());
                        entity.setCommentContent(bean.getContent());
                        entity.setUserId(String.valueOf(bean.getSenderId()));
                        entity.setCommentUserId(AppSettings.getId());
                        entity.setCommentUserName(bean.getSenderName());
                        showCommentDialog(entity);
                    }
                }
            }
        });
        // The presenter is created before initPresenter, so subclasses can use mPresenter inside
        // it.
        mPresenter = new MessagePresenter(this);
        initPresenter();
    }

    abstract void initPresenter();

    /**
     * One dialog instance is created lazily and reused. Entity id and reply target are reset on
     * every call, so each reply gets fresh values.
     */
    private CommentDialogFragment obtainCommentDialog(CommentItemEntity entity) {
        if (commentDialog == null) {
            commentDialog = new CommentFragment();
            commentDialog.setImageEnabled(true);
            commentDialog.setCallback(this);
        }
        commentDialog.setEntityId(entityId);
        commentDialog.setEntityType("13");
        commentDialog.setReplyTarget(entity);
        return commentDialog;
    }

    private void showCommentDialog(CommentItemEntity entity) {
        obtainCommentDialog(entity).a(A_(), null);
    }

    @Override
    public void onSubmitResult(CommentItemEntity entity, boolean success, boolean unapproved) {
        // The toast appears on both success and failure. The row relabel below runs regardless of
        // the success flag.
        ToastUtils.show(success ? R.string.comment_success : R.string.comment_fail);

        if (replyPosition != -1) {
            // getViewByPosition gives a view only while the row is on screen. Off-screen rows are
            // skipped.
            TextView textView = (TextView) adapter.getViewByPosition(mRecyclerView, replyPosition, R.id.tv_reply);
            if (textView != null) {
                textView.setText(R.string.has_replied);
            }
        }
    }

    @Override
    public HashMap<String, Object> getMessageParams() {
        return null;
    }
}
