package com.selsavex.zixun;

/**
 * A complaint or praise was posted.
 */
public class ComplaintPostedEvent {
}
