package com.m7.imkfsdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the 7moor customer-service UI kit's toast helper (IM UI kit, not on Maven Central).
 */
public class ToastUtils {
    public static void showShort(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShort(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
