/*
 * Implemented by the comment box; T is the type of the posted record.
 */
package com.selsavex.zixun;

/**
 * The comment box that posted a comment or reply: its text and what the server gave back for it.
 */
public interface CommentInputHost<T> {

    String getContent();

    /** The comment or reply as posted; null before a post succeeds. */
    T getPostedComment();
}
