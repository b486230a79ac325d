/*
 * Holds the current activity weakly so broadcasts can use a screen context, falling back to the
 * application context when none is held.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The screen that the decoration service's local broadcasts (picked photos ...) are registered
 * with; the application when none is.
 */
public final class EventRegistry {

    private static final EventRegistry INSTANCE = new EventRegistry();

    /**
     * Weak, so a closed activity can still be garbage collected. Starts empty, so getContext gives
     * the app context until register is called.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        // Replaces any earlier activity; passing null clears it.
        mActivity = new WeakReference<>(activity);
    }

    public Context getContext() {
        Activity activity = mActivity.get();
        // Returns the application context when no activity was registered or the one registered
        // has been collected.
        return activity != null ? activity : AppContext.getContext();
    }
}
