/*
 * All three methods return Schedulers.io(), RxJava's shared pool for blocking work, so they can be
 * used interchangeably.
 */
package com.selsavex.zixun;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for disk and network work (RxJava's io scheduler).
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return io();
    }

    public static Scheduler getInstance() {
        return io();
    }
}
