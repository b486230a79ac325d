/*
 * Finishes the given activity on any click. The listener holds that activity for as long as the
 * view holds the listener.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.view.View;

/**
 * A back button's tap: closes the screen it belongs to.
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
