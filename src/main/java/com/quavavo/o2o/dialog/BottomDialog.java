/*
 * Builds a bottom dialog in the builder style. The setters store the message, the button texts
 * (string resource ids) and the listeners. create inflates dialog_bottom and wires each button
 * through bind. A click forwards to its DialogInterface listener with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE, so AlertDialog-style listeners can be reused. The setters
 * may be called in any order; only the values present when create runs are used.
 */
package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * A dialog at the bottom of the screen: a message above a confirm and a cancel button; a button
 * without a listener is hidden.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Activity activity) {
        super(activity, R.style.dialog);
    }

    public static class Builder {
        private final Activity activity;
        private String message;
        /**
         * This is a string resource id, and it stays 0 until setPositiveButton is called.
         */
        private int positiveText;
        private int negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public BottomDialog create() {
            final BottomDialog dialog = new BottomDialog(activity);
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom, null);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            bind(dialog, (TextView) layout.findViewById(R.id.positiveButton), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (TextView) layout.findViewById(R.id.negativeButton), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private static void bind(final BottomDialog dialog, TextView button, int text, final DialogInterface.OnClickListener listener, final int which) {
            if (listener == null) {
                button.setVisibility(View.GONE);
                // Returning early also skips setText, so a button with no listener never has its
                // text set from resource id 0.
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does not dismiss the dialog; the listener must call dismiss on the
                    // dialog it receives if the dialog should close.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
