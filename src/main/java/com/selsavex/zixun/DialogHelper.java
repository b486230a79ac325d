/*
 * Builds and shows an AlertDialog in one call through the builder's chained setters.
 */
package com.selsavex.zixun;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/** Plain message dialogs. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** A message with one button (the listener may be null); a title only when one is given. */
    public static void showMessageDialog(Context context, String title, String message, String button,
                                         DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(button, listener).setCancelable(cancelable);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // show() creates and displays the dialog, but no reference is kept, so callers cannot
        // dismiss it later.
        builder.show();
    }
}
