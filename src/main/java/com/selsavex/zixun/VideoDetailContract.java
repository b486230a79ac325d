package com.selsavex.zixun;

/**
 * The video detail screen with its comments.
 */
public interface VideoDetailContract {

    /** A detail screen whose comments can be written and answered. */
    interface CommentActionListener extends VideoDetailView {
    }
}
