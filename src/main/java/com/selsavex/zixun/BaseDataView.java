/*
 * Declares the progress calls and the context that a data-loading screen gives its presenter.
 */
package com.selsavex.zixun;

import android.content.Context;

/** A screen that shows a progress indicator while its data loads. */
public interface BaseDataView {

    void showProgress();

    void dismissProgress();

    Context getContext();
}
