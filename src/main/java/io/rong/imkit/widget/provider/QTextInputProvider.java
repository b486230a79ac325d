package io.rong.imkit.widget.provider;

import android.widget.EditText;

import io.rong.imkit.RongContext;

public class QTextInputProvider extends TextInputProvider {

    public QTextInputProvider(RongContext context) {
        super(context);
    }

    /**
     * Exposes the parent's input field to outside callers.
     */
    public EditText getMEdit() {
        return mEdit;
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Drops the context reference after detaching.
        mContext = null;
    }

}
