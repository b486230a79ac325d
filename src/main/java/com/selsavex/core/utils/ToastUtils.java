package com.selsavex.core.utils;

import com.selsavex.zixun.AppContext;
import com.selsavex.zixun.ToastUtils3;

/**
 * Short messages at the bottom of the screen, under the name the core screens use: the app's
 * toaster ({@link ToastUtils3}).
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        ToastUtils3.show(text);
    }

    public static void show(int textRes) {
        ToastUtils3.show(AppContext.getContext().getString(textRes));
    }
}
