/*
 * Handles the positive button of a tel: link confirmation. It first asks for a direct call with
 * ACTION_CALL. If starting that throws, for example a SecurityException when the call permission
 * is missing, it logs the error and opens the dialer with the same number, which needs no
 * permission.
 */
package com.quavavo.o2o.ui.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavavo.o2o.common.log.Log;

/**
 * Confirms a tel: link: calls the number, or opens the dialer with it where calling is not
 * allowed.
 */
final class TelClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final Uri uri;

    TelClickListener(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_CALL, uri));
        } catch (Exception exp) {
            Log.e("TEL", exp.getMessage(), exp);
            activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        }
    }
}
