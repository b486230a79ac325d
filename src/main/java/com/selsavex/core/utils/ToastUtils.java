/*
 * Static forwarders from the names the core screens call to the app's toaster ToastUtils3. Four
 * kinds are covered: plain text, error text, text with a coin count, and text under an icon.
 * Several names map to the same ToastUtils3 call, so a change to how one kind looks also applies
 * to every alias of that kind.
 */
package com.selsavex.core.utils;

import android.graphics.drawable.Drawable;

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

    /** The text; long or short, the app's toaster shows it for the same time. */
    public static void show(String text, boolean isLong) {
        ToastUtils3.show(text);
    }

    public static void show(int textRes) {
        // Resolves the string through the application context, so it works without an activity;
        // textRes must be a string resource.
        ToastUtils3.show(AppContext.getContext().getString(textRes));
    }

    public static void showToast(String text) {
        ToastUtils3.show(text);
    }

    public static void showToast(int textRes) {
        show(textRes);
    }

    public static void showMessage(String text) {
        ToastUtils3.show(text);
    }

    /**
     * Errors go through ToastUtils3's own error call, not the plain one.
     */
    public static void showError(String text) {
        ToastUtils3.showError(text);
    }

    /** The text with the coins earned after it. */
    public static void showToast(String text, int coins) {
        ToastUtils3.showToastWithCoins(text, coins);
    }

    /**
     * showSuccess, showCoinToast and showWithCoin are the same coin toast as showToast(text,
     * coins), under other names.
     */
    public static void showSuccess(String text, int coins) {
        ToastUtils3.showToastWithCoins(text, coins);
    }

    public static void showCoinToast(String text, int coins) {
        ToastUtils3.showToastWithCoins(text, coins);
    }

    public static void showWithCoin(String text, int coins) {
        ToastUtils3.showToastWithCoins(text, coins);
    }

    /** The text under an icon, in the middle of the screen. */
    public static void show(String text, Drawable icon) {
        ToastUtils3.showIconToast(text, icon);
    }

    /**
     * showToast and showIconToast with a Drawable are the same icon toast as show(text, icon).
     */
    public static void showToast(String text, Drawable icon) {
        ToastUtils3.showIconToast(text, icon);
    }

    public static void showIconToast(String text, Drawable icon) {
        ToastUtils3.showIconToast(text, icon);
    }

    /**
     * showText and showRes route through show, so they follow whatever show does.
     */
    public static void showText(String text) {
        show(text);
    }

    public static void showRes(int textRes) {
        show(textRes);
    }
}
