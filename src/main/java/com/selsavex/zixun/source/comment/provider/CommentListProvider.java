package com.selsavex.zixun.source.comment.provider;

import android.content.Context;
import android.text.TextUtils;

import com.selsavex.zixun.BasePresenter3;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.CommentApi;
import com.selsavex.zixun.CommentBean;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.CommentView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.CountEntity;
import com.selsavex.zixun.model.community.ItemBean.TopicSecCommentBean;
import com.selsavex.zixun.model.task_center.CoinEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Comment data source for one entity type: sends list, submit, reply, support and delete calls
 * through CommentApi and fans every result out to the registered CommentView listeners.
 */
public class CommentListProvider extends BasePresenter3<CommentApi, BaseView2> implements CommentPresenter<CommentItemEntity> {

    public final int relatedEntityType;
    public String targetCaseId = "";
    public boolean replyEnabled = false, supportEnabled = true, pagingEnabled = false;
    public List<CommentView> listeners;

    public CommentListProvider(int relatedEntityType) {
        // NoOpView returns a null Context and ignores progress calls, so this provider shows no
        // progress of its own; listeners are the only way results reach the UI.
        super(new NoOpView());
        this.relatedEntityType = relatedEntityType;
        this.listeners = new ArrayList<>();
    }

    public CommentListProvider(int relatedEntityType, String targetCaseId) {
        super(new NoOpView());
        this.relatedEntityType = relatedEntityType;
        this.targetCaseId = targetCaseId;
        this.listeners = new ArrayList<>();
    }

    public CommentListProvider(int relatedEntityType, boolean replyEnabled, boolean supportEnabled, boolean pagingEnabled) {
        this(relatedEntityType);
        this.replyEnabled = replyEnabled;
        this.supportEnabled = supportEnabled;
        this.pagingEnabled = pagingEnabled;
        // The delegated constructor has already made a list, so this line replaces it with a fresh
        // empty one; nothing is lost because no listener can have been added yet.
        this.listeners = new ArrayList<>();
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
     * A null comment with a null message means the request failed; a null comment with a message
     * means the server refused it.
     */
    public void notifyCommentAdded(CommentBean comment, String errMessage) {
        for (CommentView listener : listeners) {
            listener.onCommentAdded(comment, errMessage);
        }
    }

    public void notifyReplyAdded(CommentBean reply, String errMessage) {
        for (CommentView listener : listeners) {
            listener.onReplyAdded(reply, errMessage);
        }
    }

    public void notifySecondaryCommentAdded(CommentBean parent, String errMessage) {
        for (CommentView listener : listeners) {
            listener.onSecondaryCommentAdded(parent, errMessage);
        }
    }

    /**
     * Copies the server record into a CommentBean and keeps the original in item.entity. The
     * results of getUserLink and getSecondaryTotalRecords are not stored anywhere.
     */
    public static CommentBean<CommentItemEntity> toCommentItem(CommentItemEntity entity) {
        CommentBean item = new CommentBean<>();
        item.id = entity.getId();
        item.userId = entity.getUserId();
        item.userName = entity.getUserName();
        item.userPhoto = entity.getUserPhoto();
        entity.getUserLink();
        item.content = entity.getContent();
        item.supportCount = entity.getSupportCount();
        item.replyCount = entity.getReplyCount();
        item.formatTime = entity.getFormatTime();
        item.hasSupported = entity.isHasSupported();
        item.commentUserName = entity.getCommentUserName();
        item.commentContent = entity.getCommentContent();
        item.link = entity.getLink();
        item.entity = entity;
        entity.getSecondaryTotalRecords();
        item.secondaryList = entity.getSecondaryCommentList();
        return item;
    }

    //加载评论
    @Override
    public void loadComments(String entityId, String commentId, final int pageIndex, final int pageSize) {

        // An anonymous HashMap subclass with an instance initializer; it holds a reference to this
        // provider, and the captured parameters must be final or effectively final.
        subscribe(getApi().listComments(new HashMap<String, Object>() {{
            put("page_size", pageSize);
            put("page_index", pageIndex);
            put("entity_type", relatedEntityType);
            put("entity_id", entityId);
            // parent_comment_id is sent only for a non-empty commentId, so a null or empty id
            // requests top-level comments.
            if (!TextUtils.isEmpty(commentId)) {
                put("parent_comment_id", commentId);
            }
        }}), new RemoteRequest.ResultCallback2<ArticleDetailEntity, Error>() {

            @Override
            public void onRemoteResultFail(Error error) {
                // A failed request is handled the same way as a null result: listeners get an
                // empty list and no total-count update.
                onCommentsLoaded(null);
            }

            @Override
            public void onRemoteResultSuccess(ArticleDetailEntity result) {
                onCommentsLoaded(result);
            }
        });
    }

    /**
     * Every listener always receives onListLoaded, with an empty list on failure or when isSuccess
     * is false. The total count is still passed on for an unsuccessful but non-null response.
     */
    public void onCommentsLoaded(ArticleDetailEntity entity) {
        ArrayList items = new ArrayList<>();
        if (null != entity && entity.isSuccess()) {
            for (CommentItemEntity record : entity.getRecords()) {
                items.add(toCommentItem(record));
            }
        }
        for (CommentView listener : listeners) {
            if (null != entity) {
                listener.onTotalRecordsChanged(entity.getTotalRecords());
            }
            listener.onListLoaded(items);
        }
    }

    //发表评论
    @Override
    public void submitComment(final String relatedId, final String text) {
        // The first put always sends target_case_id, even when it is empty. The guarded put that
        // follows only writes the same value again.
        subscribe(getApi().submit(new HashMap<String, Object>() {{
            put("content", text);
            put("entity_type", relatedEntityType);
            put("entity_id", relatedId);
            put("target_case_id", targetCaseId);
            if (!TextUtils.isEmpty(targetCaseId)) {
                put("target_case_id", targetCaseId);
            }
        }}), new RemoteRequest.ResultCallback2<CommentItemEntity, Error>() {

            @Override
            public void onRemoteResultFail(Error error) {
                notifyCommentAdded(null, null);
            }

            @Override
            public void onRemoteResultSuccess(CommentItemEntity result) {
                if (result.isSuccess()) {
                    // getCoins is cast to int for the toast, so any fractional part is dropped.
                    if (result.getCoins() > 0) {
                        ToastUtils3.showToastWithCoins("评论成功", (int) result.getCoins());
                    } else {
                        ToastUtils3.showToast("评论成功");
                    }
                    notifyCommentAdded(toCommentItem(result), null);
                } else {
                    notifyCommentAdded(null, result.getMessage());
                }
            }
        });
    }

    //发表回复
    @Override
    public void submitReply(final String relatedId, final CommentBean commentBean, final String content, final int commentLevel) {

        subscribe(getApi().submit(new HashMap<String, Object>() {{
            put("content", content);
            put("entity_type", relatedEntityType);
            put("entity_id", relatedId);
            put("comment_id", commentBean.id);
            put("comment_user_id", commentBean.userId);

            if (!TextUtils.isEmpty(targetCaseId)) {
                put("target_case_id", targetCaseId);
            }
            // Only level 3 sends comment_level. Every other level is sent without it and is
            // handled as an ordinary reply.
            if (3 == commentLevel) {
                put("comment_level", commentLevel);
            }
        }}), new RemoteRequest.ResultCallback2<CommentItemEntity, Error>() {

            @Override
            public void onRemoteResultFail(Error error) {
                notifyReplyAdded(null, null);
            }

            @Override
            public void onRemoteResultSuccess(CommentItemEntity result) {
                if (result.isSuccess()) {
                    if (result.getCoins() > 0) {
                        ToastUtils3.showToastWithCoins("评论成功", (int) result.getCoins());
                    } else {
                        ToastUtils3.showToast("评论成功");
                    }
                    // For a level-3 reply, the new reply is put at the front of the parent's
                    // secondaryList in place, so the list shows newest first. Listeners then
                    // receive the updated parent, not the new reply.
                    if (3 == commentLevel) {
                        // If commentBean were null, the request map above would already have
                        // thrown on commentBean.id; this check only guards the list update.
                        if (null != commentBean) {
                            TopicSecCommentBean secondary = new TopicSecCommentBean(
                                    result.getId(),
                                    result.getUserId(),
                                    result.getUserName(),
                                    result.getContent(),
                                    result.getFormatTime()
                            );
                            if (null == commentBean.secondaryList) {
                                commentBean.secondaryList = new ArrayList<>();
                            }
                            commentBean.secondaryList.add(0, secondary);
                        }
                        notifySecondaryCommentAdded(commentBean, null);
                    } else {
                        notifyReplyAdded(toCommentItem(result), null);
                    }
                } else {
                    notifyReplyAdded(null, result.getMessage());
                }
            }
        });
    }

    @Override
    public void toggleSupport(String relatedId, final String commentId, final boolean supported) {
        // When supported is true, the request goes to support. Its listener state arguments are
        // false on success and true on failure. The else branch calls cancelSupport, passes true
        // on success and false on failure, and shows the "liked" toast. Keep both branches in step
        // with the listeners if this mapping changes.
        if (supported) {
            subscribe(getApi().cancelSupport(new HashMap<String, Object>() {{
                // The entity_type of 6 is sent for the comment being supported, while
                // relatedEntityType is sent separately as related_entity_type.
                put("entity_type", 6);
                put("entity_id", commentId);
                put("related_id", relatedId);
                put("related_entity_type", relatedEntityType);
            }}), new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity result) {
                    if (result.isSuccess()) {
                        notifyStateChanged(true, commentId, false, null);
                    } else {
                        notifyStateChanged(false, commentId, true, result.getMessage());
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    notifyStateChanged(false, commentId, true, null);
                }
            });
        } else {
            subscribe(getApi().support(new HashMap<String, Object>() {{
                put("entity_type", 6);
                put("entity_id", commentId);
                put("related_id", relatedId);
                put("related_entity_type", relatedEntityType);
            }}), new RemoteRequest.ResultCallback2<CoinEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(CoinEntity result) {
                    if (result.isSuccess()) {
                        if (result.getCoin() > 0) {
                            ToastUtils3.showToastWithCoins("已点赞", (int) result.getCoin());
                        } else {
                            ToastUtils3.showToast("已点赞");
                        }
                        notifyStateChanged(true, commentId, true, null);
                    } else {
                        notifyStateChanged(false, commentId, false, result.getMessage());
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    notifyStateChanged(false, commentId, false, null);
                }
            });
        }
    }

    /**
     * success tells whether the request was accepted; newSupportState is the support flag
     * listeners should show for commentId.
     */
    public final void notifyStateChanged(final boolean success, final String commentId, final boolean newSupportState, String errMessage) {
        for (CommentView listener : listeners) {
            listener.onStateChanged(success, commentId, newSupportState, errMessage);
        }
    }

    @Override
    public void deleteComment(String relatedId, final String commentId, final int commentLevel) {//删除评论
        subscribe(getApi().delete(new HashMap<String, Object>() {{
            put("entity_type", relatedEntityType);
            put("comment_id", commentId);
        }}), new RemoteRequest.ResultCallback2<CountEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(CountEntity result) {
                // Level 3 raises onSecondaryCommentDeleted and every other level raises
                // onCommentDeleted. Both pass an empty message and the coin count from the
                // response.
                if (null != result && result.isSuccess()){
                    ToastUtils3.showToast("删除成功");
                    int coinNum = result.getCoins();
                    if (3==commentLevel){
                        for (CommentView l: listeners){
                            l.onSecondaryCommentDeleted(commentId, "",coinNum);
                        }
                    } else {
                        for (CommentView l: listeners){
                            l.onCommentDeleted(commentId, "",coinNum);
                        }
                    }
                } else if (null!=result && null!=result.getMessage()){
                    ToastUtils3.showToast(result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    public boolean isSupportVisible() {
        return supportEnabled;
    }

    @Override
    public boolean isReplyEnabled() {
        return replyEnabled;
    }

    @Override
    public boolean hasMoreData() {
        // Always reports that more pages exist, so paging stops only when the caller decides to
        // stop.
        return true;
    }

    @Override
    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public CommentItemEntity getItemType(CommentBean item) {
        return CommentPresenter.super.getItemType(item);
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
