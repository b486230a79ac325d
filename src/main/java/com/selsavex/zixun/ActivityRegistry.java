/*
 * Process-wide singleton keeping one weak reference to the last activity registered. Each register
 * replaces the previous reference, and the weak hold lets a finished activity be
 * garbage-collected.
 */
package com.selsavex.zixun;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The decoration service's home screen that is open (held weakly, so a closed one goes). */
public final class ActivityRegistry {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }
}
