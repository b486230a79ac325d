package com.selsavex.zixun;

/** A complaint was submitted: complaint lists reload. */
public class ComplaintSubmittedEvent {
}
