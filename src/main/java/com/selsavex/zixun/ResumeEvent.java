package com.selsavex.zixun;

/**
 * A list video went back to its normal (stopped) state; the album list plays its visible video
 * again.
 */
public class ResumeEvent {
}
