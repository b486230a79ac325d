/*
 * The counter starts at 1, and getAndIncrement gives concurrent callers distinct values without
 * locking.
 */
package com.selsavex.zixun;

import java.util.concurrent.atomic.AtomicLong;

/** Hands out ids that are unique while the process lives. */
public final class IdGenerator {
    private static final AtomicLong NEXT = new AtomicLong(1);

    private IdGenerator() {
    }

    public static long nextId() {
        return NEXT.getAndIncrement();
    }
}
