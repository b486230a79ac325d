package com.m7.imkfsdk.utils;

import android.os.SystemClock;

/**
 * Stand-in for the 7moor customer-service UI kit's double-tap guard (IM UI kit, not on Maven
 * Central): check() is true for a call that comes within a second of the one before.
 */
public class AntiShake {
    private static final long INTERVAL_MS = 1000;
    private long lastTime = -INTERVAL_MS;

    public boolean check() {
        long now = SystemClock.uptimeMillis();
        boolean tooSoon = now - lastTime < INTERVAL_MS;
        lastTime = now;
        return tooSoon;
    }
}
