/*
 * Returns RxJava 2's Android main-thread scheduler, where views may safely touch their widgets.
 */
package com.selsavex.zixun;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The schedulers the views observe on.
 */
public final class SchedulerUtils {
    private SchedulerUtils() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
