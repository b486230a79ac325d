package com.selsavex.zixun;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user why the app asks for a permission before the system asks: going on runs the
 * request, cancelling runs the cancel listener (if any).
 */
public final class PermissionDialogHelper {

    private PermissionDialogHelper() {
    }

    public static void showPermissionDialog(Activity activity, int tipsRes, ConfirmListener confirm) {
        showPermissionDialog(activity, tipsRes, confirm, null);
    }

    public static void showPermissionDialog(Activity activity, int tipsRes, ConfirmListener confirm, CancelListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(tipsRes)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (cancel != null) {
                        cancel.onCancel();
                    }
                })
                .show();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
