package com.selsavex.zixun;

/**
 * Loads, writes, answers, supports and deletes the comments of one thing, and tells its
 * {@link CommentView}s what happened.
 */
public interface CommentPresenter {

    void addListener(CommentView listener);

    void removeListener(CommentView listener);

    void loadComments(String relatedId, String commentId, int pageIndex, int pageSize);

    void submitComment(String relatedId, String text);

    void submitReply(String relatedId, CommentBean commentBean, String content, int commentLevel);

    void toggleSupport(String relatedId, String commentId, boolean supported);

    void deleteComment(String relatedId, String commentId, int commentLevel);

    boolean isSupportVisible();

    boolean hasMoreData();

    default boolean isReplyEnabled() {
        return true;
    }

    default boolean isPagingEnabled() {
        return true;
    }

    /** The view type a comment is shown with; all comments share one by default. */
    default Object getItemType(CommentBean item) {
        return 0;
    }
}
