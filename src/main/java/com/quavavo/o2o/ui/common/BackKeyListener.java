/*
 * Closes the given dialog and finishes the TGWebViewActivity when back is released.
 */
package com.quavavo.o2o.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on the group-buy page's loading dialog closes the dialog and the page.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    final TGWebViewActivity activity;

    BackKeyListener(TGWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP ignores the key-down, so one press closes things once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.finish();
            // Returning true consumes the key. Any other key returns false and keeps the dialog's
            // default handling.
            return true;
        }
        return false;
    }
}
