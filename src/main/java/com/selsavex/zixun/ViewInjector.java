/*
 * Wraps ButterKnife's bind calls under several names and adds an unbind that accepts null; the
 * overloads that take a source view bind any target against that view.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Binds the ButterKnife fields and handlers of activities, fragments, dialogs, views and holders. */
public final class ViewInjector {

    private ViewInjector() {
    }

    /** An activity from its content view, or a view from itself. */
    public static Unbinder inject(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind((Activity) target);
        }
        // Any target that is not an Activity must be a View; any other type fails this cast with
        // ClassCastException.
        return ButterKnife.bind((View) target);
    }

    public static Unbinder inject(Object target, View source) {
        return ButterKnife.bind(target, source);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }

    public static Unbinder bind(View target) {
        return ButterKnife.bind(target);
    }

    public static void unbind(Unbinder unbinder) {
        // Null and Unbinder.EMPTY are skipped, so a field meant to hold an Unbinder can be passed
        // even before binding.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
}
