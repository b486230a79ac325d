/*
 * Each bind method is a thin static wrapper over ButterKnife's own bind. unbind is the only one
 * with logic: it ignores a null or empty unbinder, so it can be passed whatever bind returned.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Binds an activity's ButterKnife fields and handlers, and releases them. */
public final class ButterKnifeBinder {

    private ButterKnifeBinder() {
    }

    public static Unbinder bind(Activity activity) {
        return ButterKnife.bind(activity);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }

    public static void unbind(Unbinder unbinder) {
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
}
