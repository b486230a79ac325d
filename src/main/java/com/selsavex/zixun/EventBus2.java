/*
 * Joins three streams into one app bus. A post goes to the core bus, whose observable feeds BUS in
 * the static block. It is also handed to the greenrobot default bus when a screen there subscribes
 * to its class. Rx subscribers see only what is posted after they subscribe.
 */
package com.selsavex.zixun;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: events posted here reach every current subscriber of the observable (no
 * replay), and screens registered for its type on the greenrobot bus. RxBus, AppEventBus and
 * EventBus post to the same stream, which is the one of the library's bus
 * (com.selsavex.core.EventBus): what either posts, the subscribers of both hear.
 */
public class EventBus2 {

    private static final EventBus2 INSTANCE = new EventBus2();

    /**
     * Serialized so onNext may be called from several threads. It is a PublishSubject, so nothing
     * is replayed to late subscribers.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    static {
        // Runs once when the class loads and forwards every core-bus event into BUS, which is why
        // posting here reaches toObservable subscribers.
        com.selsavex.core.EventBus.getInstance().toObservable().subscribe(BUS::onNext);
    }

    protected EventBus2() {
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public static EventBus2 getDefault() {
        return INSTANCE;
    }

    /** Also hands the event to the screens registered for its type on the greenrobot bus. */
    public void post(Object event) {
        // The event must not be null, since its class is read below.
        com.selsavex.core.EventBus.getInstance().post(event);
        org.greenrobot.eventbus.EventBus subscribers = org.greenrobot.eventbus.EventBus.getDefault();
        // The greenrobot post happens only when some registered screen handles this exact event
        // class.
        if (subscribers.hasSubscriberForEvent(event.getClass())) {
            subscribers.post(event);
        }
    }

    public Observable<Object> toObservable() {
        return BUS;
    }

    public Observable<Object> asObservable() {
        return BUS;
    }

    public Subject<Object> getSubject() {
        return BUS;
    }
}
