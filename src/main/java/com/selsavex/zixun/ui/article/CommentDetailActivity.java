package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavex.zixun.ArticleCommentPresenter;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.fragment.CommentFragment;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.article.CommentDetailOpenParams;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Item 0 of commentItems is always the opened comment itself and replies follow it; several counts
 * below subtract 1 for that.
 */
public class CommentDetailActivity extends BaseCommentActivity {

    public String commentId;
    public ArticleCommentAdapter commentAdapter;
    public Intent resultIntent;
    public CommentItemEntity commentEntity;

    public static Intent createOpenIntent(Context context, String openParams) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("open_params_key", openParams);
        return intent;
    }

    public static Intent createIntentFromIds(Context context, String articleId, String articleType, String commentId) {
        return createOpenIntent(context, buildOpenParams(articleId, articleType, commentId));
    }

    public static String buildOpenParams(String articleId, String articleType, String commentId) {
        CommentDetailOpenParams params = new CommentDetailOpenParams();
        params.setId(articleId);
        params.setTargetType(articleType);
        params.setCommentId(commentId);
        return JsonUtils.toJson(params);
    }

    @Override
    public boolean canLoadMore() {
        return moreItemsAvailable;
    }

    @Override
    public void initData() {
        super.initData();
        CommentDetailOpenParams params = JsonUtils.fromJson(openParams, CommentDetailOpenParams.class);
        // Unparseable open params close the screen at once.
        if (params == null) {
            finish();
            return;
        }

        entityId = params.getId();
        targetType = params.getTargetType();
        commentId = params.getCommentId();
        commentAdapter = new ArticleCommentAdapter(this, this);
        commentAdapter.setList(commentItems);
        recyclerView.setAdapter(commentAdapter);
        showProgress();
        ((ArticleCommentPresenter) presenter).requestCommentDetail(buildCommentIdParams(),
                new RemoteRequest.ResultCallback2<CommentItemEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(CommentItemEntity comment) {
                commentEntity = comment;
                commentItems.clear();
                commentItems.add(comment);
                commentAdapter.notifyDataSetChanged();
                // The bottom bar stays invisible until the main comment has loaded, so replying or
                // supporting cannot target a null comment.
                findViewById(R.id.linear_layout3).setVisibility(View.VISIBLE);
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        commentButton.setVisibility(View.GONE);
        findViewById(R.id.linear_layout3).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heade_left_img:
                finish();
                break;
            case R.id.image_view3:
                if (commentEntity != null) {
                    // Position 0 is passed because the main comment always sits first in the list.
                    supportComment(commentEntity, 0);
                }
                break;
            case R.id.text_view2:
                showCommentDialog(null, commentEntity);
                break;
        }
    }

    @Override
    public void loadMore() {
        if (loadingMore) {
            return;
        }
        // The first page loads without a footer; later pages show it.
        if (pageIndex != 0) {
            commentAdapter.showLoadMore();
        }
        // This flag stops overlapping requests; both callbacks clear it.
        loadingMore = true;
        ((ArticleCommentPresenter) presenter).requestReplies(buildReplyPageParams(),
                new RemoteRequest.ResultCallback2<ReplyCommentEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(ReplyCommentEntity entity) {
                loadingMore = false;
                commentAdapter.hideLoadMore();
                appendReplies(entity);
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                loadingMore = false;
                commentAdapter.hideLoadMore();
            }
        });

    }

    public void appendReplies(ReplyCommentEntity entity) {
        if (entity.getRecords() != null && entity.getRecords().size() > 0) {
            commentItems.addAll(entity.getRecords());
        }

        // One is subtracted for the main comment at index 0, e.g. 11 items against 10 total
        // records means no more pages.
        moreItemsAvailable = commentItems.size() - 1 < entity.getTotalRecords();
        if (moreItemsAvailable) {
            pageIndex++;
        }
        commentAdapter.notifyDataSetChanged();

    }

    @Override
    public EndlessLoadAdapter<CommentItemEntity> getCommentAdapter() {
        return commentAdapter;
    }

    @Override
    public void onResult(CommentItemEntity comment, boolean sendImage, boolean wantMoreInput) {
        if (sendImage && comment != null) {
            if (comment.isSuccess()) {
                if (commentAdapter != null) {
                    // A new reply is inserted at index 1, directly under the main comment, then
                    // scrolled into view.
                    commentItems.add(1, comment);
                    commentAdapter.notifyDataSetChanged();
                    getContext();
                    ToastUtils3.showIconToast(getString(R.string.send_success), ContextCompat.getDrawable(this, R.drawable.ic_send_sucess));
                    scrollToItem(1);
                    setReplyResult();
                }
            } else {
                getContext();
                ToastUtils3.showIconToast(comment.getMessage(), ContextCompat.getDrawable(this, R.drawable.ic_verify_code_error));
            }
        }
    }

    @Override
    public CommentFragment createCommentFragment(CommentItemEntity replyTo) {
        CommentFragment fragment = super.createCommentFragment(replyTo);
        fragment.setCurrentComment(commentEntity);
        // The entity type is set again after the super call, and the current comment is added so
        // replies go to this thread.
        fragment.setEntityType(targetType);
        return fragment;
    }

    @Override
    public void onCommentDeleted() {
        setReplyResult();
    }

    public void toggleAttention(CommentItemEntity comment, int adapterPosition) {
        if (comment.isHasAttention()) {
            ((ArticleCommentPresenter) presenter).requestCancelAttention(buildAttentionParams(comment),
                    new RemoteRequest.ResultCallback2<CoinEntity, java.lang.Error>() {
                @Override
                public void onRemoteResultSuccess(CoinEntity coinEntity) {
                    comment.setHasAttention(false);
                    commentAdapter.notifyItemChanged(adapterPosition);
                }

                @Override
                public void onRemoteResultFail(java.lang.Error error) {

                }
            });
        } else {
            ((ArticleCommentPresenter) presenter).requestAttention(buildAttentionParams(comment),
                    new RemoteRequest.ResultCallback2<CoinEntity, java.lang.Error>() {
                @Override
                public void onRemoteResultSuccess(CoinEntity coinEntity) {
                    comment.setHasAttention(true);
                    commentAdapter.notifyItemChanged(adapterPosition);
                }

                @Override
                public void onRemoteResultFail(java.lang.Error error) {

                }
            });
        }
    }

    public HashMap buildAttentionParams(CommentItemEntity comment) {
        HashMap map = new HashMap();
        map.put("attention_id", comment.getUserId());
        map.put("type", 0);
        return map;
    }

    @Override
    public void onSupportedComment(int adapterPosition, CommentItemEntity comment) {
        // Only a support on the main comment is reported back to the caller.
        if (adapterPosition == 0) {
            setSupportResult(comment);
        }
    }

    public final HashMap buildCommentIdParams() {
        HashMap map = new HashMap();
        map.put("comment_id", commentId);
        return map;
    }

    public HashMap buildReplyPageParams() {
        HashMap map = new HashMap();
        map.put("comment_id", commentId);
        map.put("page_index", pageIndex);
        // Pages hold 10 replies; pageIndex advances only while more records remain.
        map.put("page_size", 10);
        return map;
    }

    public void setReplyResult() {
        if (commentAdapter != null) {
            if (resultIntent == null) {
                resultIntent = new Intent();
            }
            // The reply count excludes the main comment, so it is the item count minus 1.
            resultIntent.putExtra("return_reply_count", commentAdapter.getItemCount() - 1);
            resultIntent.putExtra("return_reply_state", 1);
            setResult(RESULT_OK, resultIntent);
        }
    }

    public void setSupportResult(CommentItemEntity comment) {

        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        resultIntent.putExtra("return_support_count", comment.getSupportCount());
        resultIntent.putExtra("return_support_state", 1);
        setResult(RESULT_OK, resultIntent);
    }

}
