package com.selsavex.zixun.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.view.dialog.AlertDialogBuilder;
import com.selsavex.zixun.model.VersionUpEntity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;
import com.quavavo.o2o.a.util.LocationUtils;

/**
 * Holds one shared dialog so that opening a new one first closes any that is still showing.
 */
public class AlertDialogHelper {
    private static AlertDialogBuilder dialog;
    static AlertDialogBuilder permissionDialog;

    public static AlertDialogBuilder getDialog() {
        return dialog;
    }

    /**
     * Does nothing on a null context; any exception while building or showing is printed and
     * swallowed, so no dialog appears.
     */
    public static void showDialog(Context context, String title, String message, String button1Text, int drawableId, View.OnClickListener button1Listener, boolean showDefaultImg) {
        if (context == null) {
            return;
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                // The old dialog is dismissed before the field is overwritten, otherwise it would
                // stay on screen with no reference left to close it.
                dialog.dismiss();
                dialog = null;
            }
            dialog = new AlertDialogBuilder(context);
            dialog.builder().setTitle(title).setMessage(message).setImage(drawableId).setShowImage(showDefaultImg).setPositiveButton(button1Text, button1Listener);
            dialog.show();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * Same as showDialog, but every text is a string resource id and the dialog has two buttons.
     */
    public static void showDialogWithResIds(Context context, int title, int message, int button1Text, int button2Text, View.OnClickListener button1Listener, View.OnClickListener button2Listener, boolean b) {
        if (context == null) {
            return;
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new AlertDialogBuilder(context);
            dialog.builder().setTitle(title).setMessage(message).setShowImage(b).setPositiveButton(button1Text, button1Listener).setNegativeButton(button2Text, button2Listener);
            dialog.show();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    public static void showTwoButtonDialog(Context context, String title, String message, String button1Text, String button2Text, View.OnClickListener button1Listener, View.OnClickListener button2Listener, boolean b) {
        if (context == null) {
            return;
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialogBuilder(context);
            dialog.builder().setTitle(title).setMessage(message).setShowImage(b).setPositiveButton(button1Text, button1Listener).setNegativeButton(button2Text, button2Listener);
            dialog.show();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    public static void showUpdateDialog(final Context context, VersionUpEntity currentVersion, View.OnClickListener button1Listener) {
        if (context == null) {
            return;
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialogBuilder(context);
            // currentVersion must not be null; a NullPointerException here is caught, and no
            // dialog is shown.
            dialog.builder().setTitle(context.getString(R.string.find_new_version, currentVersion.version)).setMessage(currentVersion.message).setShowImage(false);

            // A forced update gets no "later" button, so the user cannot put it off.
            if (!currentVersion.is_auto_update) {
                dialog.setNegativeButton(context.getString(R.string.do_it_later), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            // Cancelable unless the update is forced, though a forced update is still cancelable
            // while location is turned off.
            dialog.setCancelable(!currentVersion.is_auto_update || !LocationUtils.isLocationEnabled(context)).setPositiveButton(context.getString(R.string.update_now), button1Listener);
            dialog.show();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    public static void showAlertDialog(Context context, int bodyId, int button1Text, View.OnClickListener button1Listener, int button2Text,
                                       View.OnClickListener button2Listener) {
        if (context == null) {
            return;
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new AlertDialogBuilder(context);
            dialog.builder().setTitle(null).setMessage(bodyId).setShowImage(false);
            dialog.setPositiveButton(button1Text, button1Listener);
            dialog.setNegativeButton(button2Text, button2Listener);
            // Only reached after the positive button is set, so the button exists when it is
            // tinted.
            dialog.getPositiveButton().setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            dialog.show();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }


    /**
     * Unlike the other helpers, this does no null check and no exception handling, and it uses its
     * own dialog field, so it can appear on top of the shared dialog.
     */
    public static void showPermissionDialog(final Activity context, String message, final SettingCallback callback) {
        permissionDialog = new AlertDialogBuilder(context)
                .setMessage(message)
                .setTitle("权限申请")
                .setPositiveButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (callback != null) {
                            // The positive button does not dismiss the dialog; the callback
                            // decides what happens next.
                            callback.onResult(Activity.RESULT_OK);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        permissionDialog.show();

    }

    public interface SettingCallback {
        void onResult(int result);
    }

}
