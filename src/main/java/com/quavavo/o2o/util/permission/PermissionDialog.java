/*
 * Two AlertDialog helpers for permission flows. One explains that a permission is missing, can
 * open this app's system settings page, and reports the user's choice when it closes. The other is
 * a plain confirm-or-cancel prompt. Both return without showing anything when the activity is null
 * or finishing, and then no listener is called.
 */
package com.quavavo.o2o.util.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quavavo.o2o.R;

/**
 * Tells the user that a permission is needed and offers the app's settings page.
 */
public class PermissionDialog {

    public interface OnPermissionDialogListener {
        /** 0: settings chosen, 1: cancelled, -1: closed without a choice. */
        void onClickDismiss(int itemPosition);
    }

    public static void openSettingDialog(final Activity activity, String permission, final OnPermissionDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A one-element array lets the click handlers record a choice for the dismiss handler. It
        // stays -1 when Back or a tap outside closes the dialog.
        final int[] choice = {-1};
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.permission_setting_message, permission))
                .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Button handlers run before the dialog is dismissed, so the choice is
                        // already recorded when onDismiss reports it.
                        choice[0] = 0;
                        // A "package" URI with this app's package name opens its application
                        // details page in the system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choice[0] = 1;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Reporting from onDismiss gives exactly one call per dialog, whatever
                        // closed it.
                        if (listener != null) {
                            listener.onClickDismiss(choice[0]);
                        }
                    }
                })
                .show();
    }

    public static void showMessageOKCancel(Activity activity, int message, DialogInterface.OnClickListener okListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The cancel button only closes the dialog; okListener is not called then.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, okListener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
