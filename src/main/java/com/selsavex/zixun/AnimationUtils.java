/*
 * Two static conversions with no state, shared by the animations.
 */
package com.selsavex.zixun;

/**
 * Number helpers of the animations.
 */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** A pixel value rounded to whole pixels. */
    public static int round(float value) {
        // Half values round up: 2.5f gives 3, -2.5f gives -2, and NaN gives 0.
        return Math.round(value);
    }

    /** A scroll offset in pixels as an animator play time in milliseconds (one pixel, one ms). */
    public static long offsetToTime(int offset) {
        return offset;
    }
}
