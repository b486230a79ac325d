/*
 * Checks the number typed into the booking dialog with DataManager.IsMobile. Only a number that
 * passes goes to the activity's savePreOrder, and then the dialog closes.
 */
package com.quavavo.o2o.ui.shop;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.quavavo.o2o.common.DataManager;

/** The booking dialog's submit: a mobile number books the item's shop and closes the dialog. */
final class RetentionCommitListener implements View.OnClickListener {
    private final Goods2DetailActivity activity;
    private final EditText phoneText;
    private final AlertDialog dialog;

    RetentionCommitListener(Goods2DetailActivity activity, EditText phoneText, AlertDialog dialog) {
        this.activity = activity;
        this.phoneText = phoneText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so spaces around the number alone don't fail the check.
        String phone = phoneText.getText().toString().trim();
        if (!DataManager.IsMobile(phone)) {
            activity.helper.showToast("请输入正确的手机号", false);
            // On a bad number the dialog stays open with the typed text, so the user can correct
            // it.
            return;
        }
        activity.savePreOrder(phone);
        dialog.dismiss();
    }
}
