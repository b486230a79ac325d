/*
 * Contract for screens a presenter drives: progress shown and hidden, an activity context, and
 * retry and empty taps that do nothing unless overridden.
 */
package com.selsavex.core.mvp;

import android.content.Context;

/**
 * A screen a presenter drives: it shows and hides the progress indicator around a request, and
 * hears a tap on its retry or empty view.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();

    Context getActivityContext();

    default void dismissProgress() {
        hideProgress();
    }

    default void onRetryClick() {
    }

    default void onEmptyClick() {
    }
}
