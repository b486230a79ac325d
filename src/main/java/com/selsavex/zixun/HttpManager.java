/*
 * request wraps the given Observable and subscribes the subscriber at once, returning the
 * Subscription so a caller can cancel early.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import com.cyvirel.quick.ui.rxjava.ActivityLifeCycleEvent;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Runs a request built by {@link RequestBuilder}: off the main thread, with its result on the
 * main thread, and no later than the destruction of the screen whose lifecycle is given.
 */
public final class HttpManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * An RxJava scheduler that runs work through the main Handler's post, so every result is
     * queued on the main looper.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    private HttpManager() {
    }

    public static <T> Subscription request(Observable<T> request, Subscriber<T> subscriber,
                                           PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        Observable<T> observable = request;
        if (lifecycle != null) {
            // With a lifecycle, the first DESTROY event ends the stream and completes the
            // subscriber, dropping any result still pending; with null, the request runs until it
            // finishes or is unsubscribed.
            observable = observable.takeUntil(lifecycle.filter(event -> event == ActivityLifeCycleEvent.DESTROY));
        }
        return observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber);
    }
}
