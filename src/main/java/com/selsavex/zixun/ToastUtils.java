package com.selsavex.zixun;

/**
 * Short messages at the bottom of the screen, under the name the home and live screens use: the
 * app's toaster ({@link ToastUtils3}).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        ToastUtils3.show(text);
    }

    public static void showToast(String text) {
        ToastUtils3.show(text);
    }

    public static void showRes(int textRes) {
        ToastUtils3.show(AppContext.getContext().getString(textRes));
    }
}
