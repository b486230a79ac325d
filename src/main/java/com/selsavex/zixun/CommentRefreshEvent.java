package com.selsavex.zixun;

/** A comment was added or removed: screens showing the comments load them again. */
public class CommentRefreshEvent {
}
