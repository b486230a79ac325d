/*
 * All text toasts funnel into the private toast() method. It drops empty text, moves to the main
 * thread when needed and shows a short toast, either at the default place or centred, optionally
 * as a custom view with an icon on top. The many show*, *Coins and *Icon methods add nothing of
 * their own, so they all share those rules. showToastWithGravity is the one path that builds its
 * own toast, with an offset.
 */
package com.selsavex.zixun;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen (or in its middle): plain text, text with the coins
 * an action earned, or text beside an icon. Empty texts are not shown.
 */
public final class ToastUtils3 {

    private ToastUtils3() {
    }

    public static void show(String text) {
        // Gravity.NO_GRAVITY tells toast() to leave the position to the system.
        toast(text, Gravity.NO_GRAVITY, null);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int textRes) {
        // Resolves the resource through ResourceUtils, while showErrorToast(int) goes through
        // AppContext; both end in show().
        show(ResourceUtils.getString(textRes));
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showHint(String text) {
        show(text);
    }

    public static void showInfo(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showSuccess(String text) {
        show(text);
    }

    public static void showSuccessToast(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showErrorToast(String text) {
        show(text);
    }

    public static void showErrorToast(int textRes) {
        show(AppContext.getContext().getString(textRes));
    }

    public static void showCenter(String text) {
        toast(text, Gravity.CENTER, null);
    }

    /** The text at the gravity's place, moved by x and y pixels. */
    public static void showToastWithGravity(String text, int gravity, int x, int y) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, x, y);
        toast.show();
    }

    /** The text with the coins earned after it, e.g. "评论成功 +5". */
    public static void showToastWithCoins(String text, int coins) {
        // Coins above zero are appended after a space and a plus sign, e.g. ("Liked", 3) gives
        // "Liked +3"; zero or negative coins show the text alone.
        show(coins > 0 ? text + " +" + coins : text);
    }

    public static void showCoinToast(String text, int coins) {
        showToastWithCoins(text, coins);
    }

    public static void showCoins(String text, int coins) {
        showToastWithCoins(text, coins);
    }

    public static void showWithCoins(String text, int coins) {
        showToastWithCoins(text, coins);
    }

    public static void showWithCoin(String text, int coins) {
        showToastWithCoins(text, coins);
    }

    /** The text under an icon, in the middle of the screen. */
    public static void showIconToast(CharSequence text, Drawable icon) {
        toast(text, Gravity.CENTER, icon);
    }

    public static void showToastWithIcon(CharSequence text, Drawable icon) {
        showIconToast(text, icon);
    }

    public static void showWithIcon(String text, Drawable icon) {
        showIconToast(text, icon);
    }

    private static void toast(CharSequence text, int gravity, Drawable icon) {
        // Checked before any thread hop, so empty text from a worker posts nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A thread without a looper has a null myLooper(), so it also takes the posting path; the
        // posted call runs this method again on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // a toast is shown from the main thread; a worker's message goes there
            new Handler(Looper.getMainLooper()).post(() -> toast(text, gravity, icon));
            return;
        }
        Toast toast = Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
        if (icon != null) {
            TextView view = new TextView(AppContext.getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            // setCompoundDrawables draws with the bounds as they are set, so without these the
            // icon would have no size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            // The icon goes in the top slot, so it sits above the text.
            view.setCompoundDrawables(null, icon, null, null);
            // The TextView replaces the toast's standard view, so the TextView carries the text
            // itself.
            toast.setView(view);
        }
        // NO_GRAVITY keeps the system's default place; any other value pins the toast there with
        // no offset.
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static void showWithValue(String text, int value) {
        // The value goes through the coin rule, so only a positive value is appended.
        showWithCoin(text, value);
    }
}
