package com.xiaomi.push;

import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): ids of outgoing messages. */
public class MessageIds {
    public static class Generator {
        private static final AtomicLong counter = new AtomicLong();

        public static String next() {
            return "m" + System.currentTimeMillis() + "-" + counter.incrementAndGet();
        }
    }
}
