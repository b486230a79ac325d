/*
 * Resets, through reflection, the static state two tap guards keep, so that a tap at the start of
 * a test is always handled. Tests call reset() before their first tap.
 */
package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.JsonUtils;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's guards against double taps keep their state in statics (ButterKnife's click debounce,
 * JsonUtils' last tap): a test's first tap must not count as a repeat of an earlier test's.
 */
public final class TapGuards {

    private TapGuards() {
    }

    public static void reset() throws ReflectiveOperationException {
        // ButterKnife's static flag; if a test ends before its posted re-enable runs, it stays
        // false into the next test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastTap = JsonUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Half of Long.MIN_VALUE keeps a now-minus-last difference positive: for a clock value t ≥
        // 0 it is t + 2^62, which fits in a long, while t − Long.MIN_VALUE wraps to negative for
        // any t > 0.
        lastTap.setLong(null, Long.MIN_VALUE / 2);
    }
}
