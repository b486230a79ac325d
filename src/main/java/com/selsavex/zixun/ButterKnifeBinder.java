package com.selsavex.zixun;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Binds a target's views through ButterKnife and unbinds them at most once.
 */
public class ButterKnifeBinder {
    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }

    public static void unbind(Unbinder unbinder) {
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException alreadyCleared) {
                // the bindings were cleared before
            }
        }
    }
}
