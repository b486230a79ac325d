/*
 * A screen implements these three calls; showProgress and dismissProgress are used as a pair.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * What a presenter needs of its screen: a context, and a progress indicator it shows while a
 * request runs.
 */
public interface BaseView2 {

    Context getContext();

    void showProgress();

    void dismissProgress();
}
