/*
 * Whatever intent arrives, it sets RESULT_OK on the activity it was made for and finishes it, so
 * the screen that started the login sees success.
 */
package com.quavavo.o2o.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes a login screen once the user has signed in ("exitLogin").
 */
final class ExitLoginReceiver extends BroadcastReceiver {
    final Activity activity;

    ExitLoginReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
