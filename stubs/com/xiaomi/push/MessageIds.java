package com.xiaomi.push;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the Xiaomi MiPush SDK's message id source (device/server push SDK, not on Maven Central). */
public class MessageIds {
    public static class Generator {
        private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis());

        public static String next() {
            return Long.toString(NEXT.incrementAndGet(), 36);
        }
    }
}
