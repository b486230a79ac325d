/*
 * Builds the dialog lazily on start and drops it on end, so each start after an end gets a fresh
 * dialog. The controller handed over by the request lets a user cancel the request through the
 * dialog.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.app.ProgressDialog;

/** Shows a progress dialog over an activity while a request runs; a cancelable one cancels it. */
public class ProgressHandler implements ProgressListener {

    private final Activity mActivity;
    private final boolean mCancelable;
    private ProgressDialog mDialog;
    private RequestController mController;

    public ProgressHandler(Activity activity, boolean cancelable) {
        mActivity = activity;
        mCancelable = cancelable;
    }

    @Override
    public void setRequestControll(RequestController controller) {
        mController = controller;
    }

    @Override
    public void onStartProgress() {
        // No dialog is shown over an activity that is finishing.
        if (mActivity.isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ProgressDialog(mActivity);
            mDialog.setCancelable(mCancelable);
            // The controller is read only when the dialog is cancelled, so one set after start is
            // still used. With none set, cancelling only hides the dialog.
            mDialog.setOnCancelListener(dialog -> {
                if (mController != null) {
                    mController.cancel();
                }
            });
        }
        mDialog.show();
    }

    @Override
    public void onEndProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
