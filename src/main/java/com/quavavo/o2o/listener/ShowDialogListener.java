package com.quavavo.o2o.listener;

import android.widget.EditText;

/**
 * The answers of the app's dialogs; each does nothing until a user overrides it.
 */
public class ShowDialogListener {
    public void setPositiveAction(String value) {
    }

    public void setOnCancelAction(String value) {
    }

    /** The dialog's other choice (besides confirm and cancel). */
    public void setOtherAction(String value) {
    }

    /** The dialog's picker (or other chosen object) when its choice is confirmed. */
    public void setOnObjectAction(Object obj) {
    }

    /** The dialog's input field, when it is confirmed. */
    public void setEditTextAction(EditText editText) {
    }
}
