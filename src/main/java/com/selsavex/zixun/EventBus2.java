package com.selsavex.zixun;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The app's event bus: events posted here reach every current subscriber of the observable. */
public final class EventBus2 {

    private static final EventBus2 INSTANCE = new EventBus2();

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private EventBus2() {
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public static EventBus2 getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }

    public Observable<Object> asObservable() {
        return mBus;
    }
}
