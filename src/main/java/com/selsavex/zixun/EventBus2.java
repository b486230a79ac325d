package com.selsavex.zixun;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's event bus: any object posted reaches every subscriber of toObservable() that is
 * subscribed at that moment (no replay). RxBus, AppEventBus and EventBus post to the same stream.
 */
public class EventBus2 {

    private static final FlowableProcessor<Object> BUS = PublishProcessor.create().toSerialized();

    private static final EventBus2 INSTANCE = new EventBus2();

    protected EventBus2() {
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public static EventBus2 getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        BUS.onNext(event);
    }

    public Flowable<Object> toObservable() {
        return BUS;
    }

    public Flowable<Object> asObservable() {
        return BUS;
    }

    public FlowableProcessor<Object> getSubject() {
        return BUS;
    }
}
