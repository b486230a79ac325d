/*
 * Only finishes the LoginActivity it was made for. No result is set, so the caller receives
 * RESULT_CANCELED.
 */
package com.quavavo.o2o.ui.login;

import android.view.View;

/**
 * The older login screen's back button closes it.
 */
final class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
