/*
 * Every callback has an empty default, so an implementation overrides only the ones it shows, and
 * a listener can be added for a single event.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * Hears what a comment presenter's requests did. A null comment with a null message means the
 * request failed; with a message, the server refused it. A view overrides what it shows; the
 * rest are heard and dropped.
 */
public interface CommentView<T> {

    default void onListLoaded(List<CommentBean<T>> comments) {
    }

    default void onTotalRecordsChanged(int totalRecords) {
    }

    default void onCommentAdded(CommentBean<T> comment, String errMessage) {
    }

    default void onReplyAdded(CommentBean<T> reply, String errMessage) {
    }

    default void onSecondaryCommentAdded(CommentBean<T> parent, String errMessage) {
    }

    /** success: whether the request was accepted; supported: the state to show for the comment. */
    default void onStateChanged(boolean success, String commentId, boolean supported, String errMessage) {
    }

    /**
     * Deletion reports the comment's id, a message and a coin count; secondary deletions use the
     * same shape.
     */
    default void onCommentDeleted(String commentId, String message, int coins) {
    }

    default void onSecondaryCommentDeleted(String commentId, String message, int coins) {
    }
}
