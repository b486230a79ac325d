package com.selsavex.zixun;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that can be closed before it is resumed: setShown(true) on a dialog that is
 * not yet showing makes it dismiss itself as soon as it resumes.
 */
public class AppDialogFragment extends DialogFragment {
    private boolean shown;

    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shown) {
            dismissAllowingStateLoss();
        }
    }
}
