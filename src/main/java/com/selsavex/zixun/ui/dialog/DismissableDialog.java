package com.selsavex.zixun.ui.dialog;

/**
 * Base for dialogs that the user may cancel by back or by tapping outside.
 */
abstract public class DismissableDialog extends BaseDialog {

    @Override
    protected boolean canCancel() {
        return true;
    }
}
