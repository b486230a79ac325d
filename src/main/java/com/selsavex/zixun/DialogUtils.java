/*
 * Adapts the local ConfirmListener to PermissionDialogHelper's callback through a method
 * reference, so callers do not depend on the helper's own callback type.
 */
package com.selsavex.zixun;

import android.app.Activity;

/** Asks the user, before a system permission request, to agree to it. */
public final class DialogUtils {

    private DialogUtils() {
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /** Shows the permission's reason (tipsRes); agreeing runs confirm, declining does nothing. */
    public static void showPermissionDialog(Activity activity, int tipsRes, ConfirmListener confirm) {
        PermissionDialogHelper.showPermissionDialog(activity, tipsRes, confirm::onConfirm);
    }
}
