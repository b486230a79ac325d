/*
 * The base activity reads getDialogTag, by default the class's simple name, and sets the shown
 * flag; onResume then carries out a pending close.
 */
package com.selsavex.zixun;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that the base activity shows and closes by tag. "Shown" records that a close
 * was asked for while the dialog could not be removed yet.
 */
public class AppDialogFragment extends DialogFragment {

    private boolean mShown;

    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    public void setShown(boolean shown) {
        mShown = shown;
    }

    public boolean isShown() {
        return mShown;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShown) {
            // Closes even when the state has already been saved, so the pending close does not
            // throw on resume.
            dismissAllowingStateLoss();
        }
    }
}
