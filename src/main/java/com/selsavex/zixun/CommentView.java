package com.selsavex.zixun;

import java.util.List;

/**
 * Hears what a comment presenter's requests did. A null comment with a null message means the
 * request failed; with a message, the server refused it.
 */
public interface CommentView<T> {

    void onListLoaded(List<CommentBean<T>> comments);

    void onTotalRecordsChanged(int totalRecords);

    void onCommentAdded(CommentBean<T> comment, String errMessage);

    void onReplyAdded(CommentBean<T> reply, String errMessage);

    void onSecondaryCommentAdded(CommentBean<T> parent, String errMessage);

    /** success: whether the request was accepted; supported: the state to show for the comment. */
    void onStateChanged(boolean success, String commentId, boolean supported, String errMessage);

    void onCommentDeleted(String commentId, String message, int coins);

    void onSecondaryCommentDeleted(String commentId, String message, int coins);
}
