/*
 * One shared instance, reachable both as the public field and through getInstance; the private
 * constructor keeps it the only one.
 */
package com.selsavex.zixun;

/**
 * The event bus under the name part of the code uses; it posts to the same stream as EventBus2.
 */
public class AppEventBus extends EventBus2 {

    public static final AppEventBus instance = new AppEventBus();

    private AppEventBus() {
    }

    public static AppEventBus getInstance() {
        return instance;
    }
}
