/*
 * Adds a dismiss listener to the share dialogs. onDismiss lets the superclass handle the dismissal
 * first, then tells the listener, if one is set, on every dismissal.
 */
package com.selsavex.zixun;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * Base of the share dialogs (the full one and the simple one): besides the channel callbacks a
 * caller may hear when the dialog goes away, whether after a channel was picked or on cancel.
 */
public abstract class BaseShareDialogFragment extends BaseDialogFragment3 {

    /** Hears that the share dialog went away. */
    public interface Listener {
        void onShareDialogDismiss();
    }

    private Listener mDismissListener;

    /** Null clears the listener. */
    public void setListener(Listener listener) {
        mDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is called only after the superclass's own onDismiss handling has run.
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onShareDialogDismiss();
        }
    }
}
