/*
 * Shows a short toast: through Toast.makeText when there is a context, through Toaster when there
 * is none; showWithContext is the same as show(message, context).
 */
package com.quavavo.o2o.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user: on the screen in front (Toaster), or on the given one.
 */
public class ToastUtils {

    public static void show(String message) {
        Toaster.show(message);
    }

    public static void show(String message, Context context) {
        if (context == null) {
            show(message);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showWithContext(String message, Context context) {
        show(message, context);
    }
}
