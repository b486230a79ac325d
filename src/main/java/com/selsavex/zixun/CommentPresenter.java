/*
 * Declares the add and remove calls for CommentView listeners and the five request methods whose
 * outcomes those listeners hear. It also declares feature queries, with defaults for replies,
 * paging and the record behind a comment.
 */
package com.selsavex.zixun;

/**
 * Loads, writes, answers, supports and deletes the comments of one thing, and tells its
 * {@link CommentView}s what happened.
 */
public interface CommentPresenter<T> {

    void addListener(CommentView<T> listener);

    void removeListener(CommentView<T> listener);

    void loadComments(String relatedId, String commentId, int pageIndex, int pageSize);

    void submitComment(String relatedId, String text);

    void submitReply(String relatedId, CommentBean<T> commentBean, String content, int commentLevel);

    void toggleSupport(String relatedId, String commentId, boolean supported);

    void deleteComment(String relatedId, String commentId, int commentLevel);

    boolean isSupportVisible();

    /** Whether a support once given can be taken back. */
    boolean hasMoreData();

    /**
     * Replies stay enabled and paging disabled unless an implementation overrides these defaults.
     */
    default boolean isReplyEnabled() {
        return true;
    }

    /** Whether a comment is answered under it (a reply of level 3) rather than as a new comment. */
    default boolean isPagingEnabled() {
        return false;
    }

    /** The record a comment was made from, as the list's owner keeps it. */
    default T getItemType(CommentBean<T> item) {
        // Without an override this is simply the bean's entity field, with no null check on item.
        return item.entity;
    }
}
