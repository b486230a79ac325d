/*
 * Shows an explanation dialog before a permission request: the positive button runs the caller's
 * action, and the negative one dismisses the dialog or runs an optional cancel listener. The five
 * Runnable names all lead to one show method, and the listener form of show leads to
 * showPermissionDialog.
 */
package com.selsavex.zixun;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.quavavo.o2o.R;

/**
 * Before the system asks for a permission, tells the user why the app needs it; the request runs
 * when the user goes on, and nothing happens when the user declines.
 */
public final class PermissionDialogHelper {

    private PermissionDialogHelper() {
    }

    /**
     * onConfirm runs later, on the button tap, and must not be null at that point; back or an
     * outside tap also dismisses this dialog and runs nothing.
     */
    public static void show(Activity activity, int tipsRes, Runnable onConfirm) {
        // Returns without a dialog when the activity is missing or finishing, so a closing screen
        // never gets one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(tipsRes)
                .setPositiveButton(R.string.sure, (dialog, which) -> onConfirm.run())
                .setNegativeButton(R.string.do_it_later, null)
                .show();
    }

    public static void showPermissionDialog(Activity activity, int tipsRes, Runnable onConfirm) {
        show(activity, tipsRes, onConfirm);
    }

    public static void showPermissionRationale(Activity activity, int tipsRes, Runnable onConfirm) {
        show(activity, tipsRes, onConfirm);
    }

    public static void showPermissionTips(Activity activity, int tipsRes, Runnable onConfirm) {
        show(activity, tipsRes, onConfirm);
    }

    public static void showRationale(Activity activity, int tipsRes, Runnable onConfirm) {
        show(activity, tipsRes, onConfirm);
    }

    public static void showTips(Activity activity, int tipsRes, Runnable onConfirm) {
        show(activity, tipsRes, onConfirm);
    }

    /** As {@link #show}, and declining runs cancel (if any). */
    public static void showPermissionDialog(Activity activity, int tipsRes, ConfirmListener confirm, CancelListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(tipsRes)
                .setCancelable(false)
                .setPositiveButton(R.string.sure, (dialog, which) -> confirm.onConfirm())
                .setNegativeButton(R.string.do_it_later, (dialog, which) -> {
                    // cancel may be null, in which case declining only closes the dialog.
                    if (cancel != null) {
                        cancel.onCancel();
                    }
                })
                .show();
    }

    /** The same dialog under the name the live screens call it by. */
    public static void show(Activity activity, int tipsRes, ConfirmListener confirm, CancelListener cancel) {
        showPermissionDialog(activity, tipsRes, confirm, cancel);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
