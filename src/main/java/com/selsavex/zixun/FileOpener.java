/*
 * Opens a URL or a local path with a view intent, using a toast when no app on the device can
 * handle it.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a file (a URL or a path) in an app of the device that shows it. */
public final class FileOpener {

    private FileOpener() {
    }

    public static void openFile(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null url does nothing.
            return;
        }
        Uri uri = url.contains("://") ? Uri.parse(url) : Uri.fromFile(new java.io.File(url));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles the URI; its message is shown instead of the app
            // crashing.
            ToastUtils3.show(e.getMessage());
        }
    }
}
