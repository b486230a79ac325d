package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.blossom.ios_dialog.AlertDialog;

/** The app's plain two-button alert (title, message, cancel and confirm). */
public class CommonDialog extends AlertDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    public CommonDialog builder() {
        super.builder();
        return this;
    }

    public CommonDialog setMessage(String message) {
        setMsg(message);
        return this;
    }
}
