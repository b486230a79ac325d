/*
 * Wraps one Toast whose view is a plain TextView. setMessage builds both on first use and
 * afterwards only replaces the text and top icon, so show needs a setMessage call before it.
 */
package com.quavavo.o2o.widget.tip;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short tip over the screen: a message with an icon above it (0 for none), shown for a moment;
 * the result form is the same tip for the outcome of an action (saved, failed).
 */
public class TipView {

    private final Context context;
    private Toast toast;
    private TextView text;

    public TipView(Context context) {
        this.context = context;
    }

    public void setMessage(String message, int icon) {
        if (toast == null) {
            text = new TextView(context);
            toast = new Toast(context);
            toast.setView(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        text.setText(message);
        // The icon goes in the top compound slot at its intrinsic size.
        text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public void setResultMessage(String message, int icon) {
        setMessage(message, icon);
    }

    public void show() {
        toast.show();
    }

    public void dismiss() {
        // Without a prior setMessage there is no toast, and this does nothing.
        if (toast != null) {
            toast.cancel();
        }
    }
}
