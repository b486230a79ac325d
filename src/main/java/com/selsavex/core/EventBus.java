package com.selsavex.core;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class EventBus {
    /**
     * Serialized so post may be called from any thread; subscribers only get events posted after
     * they subscribe, with no replay.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return Holder.instance;
    }


    public void post(Object event) {
        bus.onNext(event);
    }


    public Flowable<Object> toObservable() {
        return bus;
    }

    /**
     * Lazy holder: the bus is created on first getInstance, once per class loader.
     */
    static class Holder {
        private final static EventBus instance = new EventBus();
    }

}
