package com.selsavex.zixun.source.comment.provider;

import android.content.Context;

import com.selsavex.zixun.BasePresenter3;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.CommentBean;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.CommentView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ReviewApi;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.model.user.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Review and leave-message data source for a single target object. Support and delete do nothing
 * here.
 */
public class ReviewSearchProvider extends BasePresenter3<ReviewApi, BaseView2> implements CommentPresenter {

    public final int targetObject;
    public final String targetTitle;
    /**
     * The listener list is typed to LeaveMessageEntity, but addListener accepts a raw CommentView,
     * so the element type is not checked when listeners are added.
     */
    public List<CommentView<LeaveMessageEntity>> listeners;

    public ReviewSearchProvider(int targetObject,String targetTitle) {
        super(new NoOpView());
        this.targetObject = targetObject;
        this.targetTitle = targetTitle;
        listeners = new ArrayList<>();
    }


    @Override
    public void addListener(CommentView listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(CommentView listener) {
        this.listeners.remove(listener);
    }

    /**
     * Reviews carry no support or reply counts, so both are fixed at 0 and hasSupported is false.
     * Numeric ids are turned into strings to match CommentBean.
     */
    public static CommentBean<LeaveMessageEntity> toReviewItem(LeaveMessageEntity entity) {
        CommentBean item = new CommentBean<>();
        item.id = String.valueOf(entity.getId());
        item.userId = String.valueOf(entity.getSender_id());
        item.userName = entity.getSender_nick_name();
        item.userPhoto = entity.getSender_photo_url();
        item.content = entity.getContent();
        item.supportCount = 0;
        item.replyCount = 0;
        item.formatTime = entity.getSend_time_str();
        item.hasSupported = false;
        item.commentUserName = entity.getReceiver_nick_name();
        item.commentContent = entity.getParent_content();
        item.entity = entity;
        return item;
    }

    //加载评论
    @Override
    public void loadComments(String refId, String commentId, final int pageIndex, final int pageSize) {
        subscribe(getApi().listReviews(new HashMap<String, Object>() {{
            put("page_size", pageSize);
            put("page_index", pageIndex);
            put("target_object", targetObject);
            put("target_id", refId);
            // The list request is filtered by the current user's id as sender_id.
            put("sender_id", UserManager.getUserId());
        }}), new RemoteRequest.ResultCallback2<ReviewSearchListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                // As in the success path, every listener still receives a list, left empty when
                // the request fails.
                onListLoaded(null);
            }

            @Override
            public void onRemoteResultSuccess(ReviewSearchListEntity result) {
                onListLoaded(result);
            }
        });
    }

    public final void onListLoaded(ReviewSearchListEntity entity) {
        ArrayList items = new ArrayList<>();
        if (null != entity && entity.isSuccess()) {
            for (LeaveMessageEntity message : entity.getComment_list()) {
                items.add(toReviewItem(message));
            }
        }
        for (CommentView<LeaveMessageEntity> listener : listeners) {
            if (null != entity) {
                listener.onTotalRecordsChanged(entity.getTotalRecords());
            }
            listener.onListLoaded(items);
        }
    }

    @Override
    public void submitComment(String relatedId, final String text) {
        // getCurrentUser is read before the request map is built; ue is dereferenced inside that
        // map, so a signed-in user is required.
        final UserEntity ue = UserManager.getCurrentUser();
        subscribe(getApi().submitReview(new HashMap<String, Object>() {{
            // A parent_id of 0 marks a top-level review. Replies send the parent comment's id
            // instead.
            put("parent_id", 0);
            put("target_id", relatedId);
            put("content", text);
            put("target_object", targetObject);
            put("sender_nick_name", ue.getNick_name());
            put("target_title", targetTitle);
            put("sender_id", ue.getUser_id());
        }}), new RemoteRequest.ResultCallback2<ReviewSubmitEntity, Error>() {

            @Override
            public void onRemoteResultFail(Error error) {
                notifyCommentAdded(null, null);
            }

            @Override
            public void onRemoteResultSuccess(ReviewSubmitEntity result) {
                if (result.isSuccess()) {
                    if (result.getCoin() > 0) {
                        ToastUtils3.showToastWithCoins("评论成功", result.getCoin());
                    } else {
                        ToastUtils3.showToast("评论成功");
                    }
                    // The item passed to listeners is built from result.getComment(), not from the
                    // wrapper object.
                    notifyCommentAdded(toReviewItem(result.getComment()), null);
                } else {
                    notifyCommentAdded(null, result.getMessage());
                }
            }
        });
    }

    @Override
    public void submitReply(String relatedId, final CommentBean commentBean, final String content, int commentLevel) {
        final UserEntity ue = UserManager.getCurrentUser();
        subscribe(getApi().submitReview(new HashMap<String, Object>() {{
            // commentBean must not be null, since its id and userId are read while the request map
            // is built.
            put("parent_id", commentBean.id);
            put("target_id", relatedId);
            put("receiver_id", commentBean.userId);
            put("content", content);
            put("target_object", targetObject);
            put("sender_nick_name", ue.getNick_name());
            put("target_title", targetTitle);
            put("sender_id", ue.getUser_id());
        }}), new RemoteRequest.ResultCallback2<ReviewSubmitEntity, Error>() {

            @Override
            public void onRemoteResultFail(Error error) {
                notifyReplyAdded(null, null);
            }

            @Override
            public void onRemoteResultSuccess(ReviewSubmitEntity result) {
                if (result.isSuccess()) {
                    if (result.getCoin() > 0) {
                        ToastUtils3.showToastWithCoins("评论成功", result.getCoin());
                    } else {
                        ToastUtils3.showToast("评论成功");
                    }
                    notifyReplyAdded(toReviewItem(result.getComment()), null);
                } else {
                    notifyReplyAdded(null, result.getMessage());
                }
            }
        });
    }

    @Override
    public void toggleSupport(String relatedId, final String commentId, final boolean supported) {

    }

    @Override
    public boolean isReplyEnabled() {
        return CommentPresenter.super.isReplyEnabled();
    }

    @Override
    public void deleteComment(String relatedId, final String commentId, int commentLevel) {

    }

    @Override
    public boolean hasMoreData() {
        // Always reports no more data, so only one page is ever expected.
        return false;
    }

    @Override
    public boolean isSupportVisible() {
        return true;
    }

    @Override
    public boolean isPagingEnabled() {
        return CommentPresenter.super.isPagingEnabled();
    }

    @Override
    public Object getItemType(CommentBean item) {
        return CommentPresenter.super.getItemType(item);
    }

    public final void notifyReplyAdded(CommentBean reply, String errMessage) {
        for (CommentView<LeaveMessageEntity> listener : listeners) {
            listener.onReplyAdded(reply, errMessage);
        }
    }

    public final void notifyCommentAdded(CommentBean comment, String errMessage) {
        for (CommentView<LeaveMessageEntity> listener : listeners) {
            listener.onCommentAdded(comment, errMessage);
        }
    }


    public static class NoOpView implements BaseView2 {

        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void dismissProgress() {
        }
    }
}
