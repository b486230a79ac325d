package io.rong.imkit.widget.provider;

import android.widget.EditText;

import io.rong.imkit.RongContext;

/** Stand-in for the RongCloud IM kit (messaging needs its service): the text input of the conversation screen. */
public class TextInputProvider {
    protected RongContext mContext;
    protected EditText mEdit;

    public TextInputProvider(RongContext context) {
        mContext = context;
        mEdit = new EditText(context);
    }

    public void onDetached() {
    }
}
