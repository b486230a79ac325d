/*
 * Wraps one Dialog inflated from dialog_alert_builder and keeps its image, title, message and two
 * button views. Each setter changes those views at once and returns this, so calls chain until
 * show. Text setters hide their view for empty text, while button setters always show theirs. A
 * click dismisses when the button has no listener, or when autoDismiss is on at the time of the
 * click.
 */
package com.selsavex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * The app's alert: an optional picture, a title, a message and up to two buttons, set up through
 * chained calls. A button hides until it gets a text; a button click runs its listener only (the
 * listener dismisses when it wants to), unless the dialog is set to close itself.
 */
public class AlertDialogBuilder {
    private final Context context;
    private final Dialog dialog;
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveButton;
    private final TextView negativeButton;
    private boolean autoDismiss;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // The views are looked up once here, and every later setter writes to these same
        // instances.
        dialog.setContentView(R.layout.dialog_alert_builder);
        imageView = dialog.findViewById(R.id.alert_image);
        titleView = dialog.findViewById(R.id.alert_title);
        messageView = dialog.findViewById(R.id.alert_message);
        positiveButton = dialog.findViewById(R.id.alert_positive);
        negativeButton = dialog.findViewById(R.id.alert_negative);
    }

    /** Starts the chain (the builder is ready once made). */
    public AlertDialogBuilder builder() {
        // builder and setup both return this without changes, so they can start a chain or be
        // skipped.
        return this;
    }

    public AlertDialogBuilder setup() {
        return builder();
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title, so a title that is set and later cleared disappears
        // again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setTitle(int titleRes) {
        // A resource id of 0 clears and hides the title instead of loading a resource.
        return setTitle(titleRes == 0 ? null : context.getText(titleRes));
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessage(int messageRes) {
        return setMessage(messageRes == 0 ? null : context.getText(messageRes));
    }

    public AlertDialogBuilder setImage(int drawableRes) {
        // An id of 0 keeps the current image. The image's visibility changes only through
        // setShowImage.
        if (drawableRes != 0) {
            imageView.setImageResource(drawableRes);
        }
        return this;
    }

    public AlertDialogBuilder setShowImage(boolean show) {
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
        return button(positiveButton, text, listener);
    }

    public AlertDialogBuilder setPositiveButton(int textRes, View.OnClickListener listener) {
        return setPositiveButton(context.getText(textRes), listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
        return button(negativeButton, text, listener);
    }

    public AlertDialogBuilder setNegativeButton(int textRes, View.OnClickListener listener) {
        return setNegativeButton(context.getText(textRes), listener);
    }

    private AlertDialogBuilder button(TextView button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        // The button is shown even when its text is empty, unlike the title and the message.
        button.setVisibility(View.VISIBLE);
        // Each call replaces the button's click listener, so only the last one set runs.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // A null listener always dismisses. With a listener, the dialog stays open unless
            // autoDismiss is true when the click happens, so setAutoDismiss works whether it is
            // called before or after the buttons are set.
            if (listener == null || autoDismiss) {
                dismiss();
            }
        });
        return this;
    }

    /** Whether a button's click also closes the dialog once its listener ran (off unless set). */
    public AlertDialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        // Passed straight to the Dialog. It governs closing by the back key, not by the buttons.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The raw views are exposed for extra styling; a click listener set on them directly replaces
     * the one that button installed.
     */
    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Views and listeners survive dismiss, so show can be called again on the same builder.
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
