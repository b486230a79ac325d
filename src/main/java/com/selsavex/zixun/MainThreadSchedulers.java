/*
 * Hands out RxJava's Android main-thread scheduler for observeOn calls that must touch views; the
 * class has no instances.
 */
package com.selsavex.zixun;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread.
 */
public final class MainThreadSchedulers {

    private MainThreadSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
