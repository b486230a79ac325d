/*
 * All four callbacks default to doing nothing or forwarding: onCommentSubmit calls onSubmitted,
 * and onNewCommentSubmit calls onPublished. Overriding onSubmitted and onPublished therefore hears
 * both names.
 */
package com.selsavex.zixun;

/**
 * Told when a comment box has posted: a reply to a comment (onSubmitted, onCommentSubmit) or a new
 * comment (onPublished, onNewCommentSubmit). A screen overrides the ones its box sends.
 */
public interface CommentInputListener<T> {

    default void onSubmitted(CommentInputHost<T> host, String text) {
    }

    default void onCommentSubmit(CommentInputHost<T> host, String text) {
        onSubmitted(host, text);
    }

    default void onPublished(CommentInputHost<T> host, String text) {
    }

    default void onNewCommentSubmit(CommentInputHost<T> host, String text) {
        onPublished(host, text);
    }
}
