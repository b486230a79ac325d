package com.selsavex.core.mvp;

/**
 * A screen a presenter drives: it shows and hides the progress indicator around a request.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();
}
