/*
 * Shows AlertDialogs whose cancel button only closes the dialog and whose confirm button calls the
 * listener. Both public variants funnel into the private show, which applies the static cancel
 * flags. The flags are shared by the whole class and show never resets them, so a value set once
 * holds for every later dialog until it is changed.
 */
package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's confirm dialogs: a title, a message and a cancel and a confirm button; the confirm
 * button hands on to the listener. Whether the next dialog may be cancelled is set beforehand.
 */
public class CustomDialog {
    private static boolean cancelable = true;
    private static boolean outsideCancelable = true;

    public static void setCancelable(boolean value) {
        cancelable = value;
    }

    public static void setOutsideCancelable(boolean value) {
        outsideCancelable = value;
    }

    public static void show(Activity activity, int title, int negative, int positive, String message,
                            DialogInterface.OnClickListener listener) {
        // Resource ids are resolved to strings here, so the private overload deals only with text.
        show(activity, activity.getString(title), activity.getString(negative), activity.getString(positive), message, listener);
    }

    /** Asks to confirm the user's mobile number, which the dialog shows. */
    public static void showMobileDialog(Activity activity, String title, String mobile, DialogInterface.OnClickListener listener) {
        show(activity, title, activity.getString(android.R.string.cancel), activity.getString(android.R.string.ok), mobile, listener);
    }

    private static void show(Activity activity, String title, String negative, String positive, String message,
                             DialogInterface.OnClickListener listener) {
        // The negative button has no listener, so it only dismisses the dialog; the positive one
        // calls listener, and if that is null it also just dismisses.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, null)
                .setPositiveButton(positive, listener)
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
    }
}
