package com.quavavo.o2o.callback;

/**
 * What the user chose in one of DialogUtils' dialogs; each does nothing until a user overrides it.
 */
public class ConfirmCallback {
    /** The dialog was confirmed; text is what it carries (the date typed, the reason given). */
    public void onConfirm(String text) {
    }
}
