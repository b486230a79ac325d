package com.quavavo.o2o.callback;

/**
 * What the user chose in one of DialogUtils' dialogs (or an OrderActionDialog); each does nothing
 * until a user overrides it.
 */
public class ConfirmCallback {
    /** The dialog was confirmed; text is what it carries (the date typed, the reason code). */
    public void onConfirm(String text) {
    }

    /** A choice was made from a list, or "negative" when the dialog closed without one. */
    public void onResult(String choice) {
    }

    /** The first of two options was taken. */
    public void onFirstOption(String option) {
    }

    /** The second of two options was taken. */
    public void onSecondOption(String option) {
    }
}
