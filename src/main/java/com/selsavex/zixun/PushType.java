/*
 * Ignores the type and returns a new open-push dialog on each call, so every caller gets its own
 * instance.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.dialog.OpenPushDFragment;

/**
 * The push-permission prompt that a page shows after an action (13: a post or forum list, 33: an
 * effect picture, others from the web pages): every type asks to turn notifications on.
 */
public final class PushType {

    private PushType() {
    }

    public static BaseDialogFragment4 getDialog(int type) {
        return OpenPushDFragment.Companion.newInstance();
    }
}
