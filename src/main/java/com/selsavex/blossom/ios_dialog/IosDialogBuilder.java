package com.selsavex.blossom.ios_dialog;

import android.content.Context;

/**
 * The iOS-style alert under the name the IM screens use: create() builds it as builder() does,
 * setMessage() sets its message as setMsg() does.
 */
public class IosDialogBuilder extends AlertDialog {

    public IosDialogBuilder(Context context) {
        super(context);
    }

    public IosDialogBuilder create() {
        builder();
        return this;
    }

    public AlertDialog setMessage(String message) {
        return setMsg(message);
    }
}
