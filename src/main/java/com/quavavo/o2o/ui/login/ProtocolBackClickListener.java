/*
 * Holds the ProtocolActivity it was created for; a click finishes that activity, which returns the
 * user to the screen below it.
 */
package com.quavavo.o2o.ui.login;

import android.view.View;

/**
 * The agreement page's back button closes the page.
 */
final class ProtocolBackClickListener implements View.OnClickListener {
    final ProtocolActivity activity;

    ProtocolBackClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
