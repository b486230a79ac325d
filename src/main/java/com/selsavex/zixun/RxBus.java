/*
 * Exposes one shared RxBus, which posts on EventBus2's stream, under two accessor names.
 */
package com.selsavex.zixun;

/**
 * The event bus under the name part of the code uses; it posts to the same stream as EventBus2.
 */
public class RxBus extends EventBus2 {

    public static final RxBus instance = new RxBus();

    /**
     * The constructor is private, so instance is the only RxBus.
     */
    private RxBus() {
    }

    public static RxBus getInstance() {
        return instance;
    }

    public static RxBus getDefault() {
        return instance;
    }
}
