/*
 * Inflates one layout, finds its title, message, two buttons and close icon, and hides every text
 * until it is given content; setters fill a view and show or hide it together. Button listeners
 * are wrapped by closing, which hands a CommonDialog.OnClickListener the dialog or runs a plain
 * listener with the clicked view. Either way it dismisses afterwards. The static show keeps the
 * last dialog it made in a field, closing that one first if it is still up.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * The app's plain two-button alert: title, message, cancel (negative) and confirm (positive)
 * buttons and a close button. An empty title or message and a button without text stay hidden;
 * each button closes the dialog after its listener has run. show(...) builds and shows one at a
 * time; getDialog() returns that one so that click handlers can dismiss or restyle it.
 */
public class CommonDialog extends Dialog {

    /**
     * A click handler that is handed the dialog it belongs to; it can stand where a button takes a
     * View.OnClickListener, and the dialog closes after it has run.
     */
    public interface OnClickListener extends View.OnClickListener {
        /**
         * The one abstract method makes this interface a lambda target; the View overload is a
         * no-op default because closing never calls it.
         */
        void onClick(CommonDialog dialog);

        @Override
        default void onClick(View v) {
        }
    }

    /**
     * Holds the last dialog built by show, even after it is dismissed, until the next show
     * replaces it.
     */
    private static CommonDialog current;

    public final ImageView closeBtn;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvPositive;
    private final TextView tvNegative;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_util_common);
        tvTitle = findViewById(R.id.dialog_title);
        tvMessage = findViewById(R.id.dialog_message);
        tvPositive = findViewById(R.id.dialog_confirm);
        tvNegative = findViewById(R.id.dialog_cancel);
        closeBtn = findViewById(R.id.dialog_close);
        setText(tvTitle, null);
        setText(tvMessage, null);
        setText(tvPositive, null);
        setText(tvNegative, null);
        // The close icon dismisses without running either button's listener.
        closeBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * Returns the same dialog, letting a chain start with builder().
     */
    public CommonDialog builder() {
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        setText(tvTitle, title);
    }

    public CommonDialog setMessage(CharSequence message) {
        setText(tvMessage, message);
        return this;
    }

    public CommonDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        setButton(tvPositive, text, listener);
        return this;
    }

    public CommonDialog setPositiveButton(int text, View.OnClickListener listener) {
        return setPositiveButton(getContext().getString(text), listener);
    }

    public CommonDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        setButton(tvNegative, text, listener);
        return this;
    }

    public CommonDialog setNegativeButton(int text, View.OnClickListener listener) {
        return setNegativeButton(getContext().getString(text), listener);
    }

    public TextView titleView() {
        return tvTitle;
    }

    public TextView messageView() {
        return tvMessage;
    }

    /** The confirm (positive) button. */
    public TextView button() {
        return tvPositive;
    }

    private void setButton(TextView button, CharSequence text, final View.OnClickListener listener) {
        setText(button, text);
        // Each call replaces the previous listener; a null listener still leaves a click that only
        // closes the dialog.
        button.setOnClickListener(closing(listener));
    }

    /** Runs listener (handing a CommonDialog.OnClickListener this dialog), then closes the dialog. */
    protected View.OnClickListener closing(final View.OnClickListener listener) {
        return v -> {
            // The dialog-aware check comes first, because such a listener is also a
            // View.OnClickListener whose View method is empty.
            if (listener instanceof OnClickListener) {
                ((OnClickListener) listener).onClick(this);
            } else if (listener != null) {
                listener.onClick(v);
            }
            // Runs after the listener, so the listener can still read or restyle the dialog's
            // views before it closes.
            dismiss();
        };
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null and empty text both count as empty and hide the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Shows a new dialog in place of the one shown before (which is closed if still showing). */
    public static CommonDialog show(Context context, CharSequence title, CharSequence message,
                                    CharSequence positiveText, CharSequence negativeText,
                                    View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                                    boolean cancelable) {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = new CommonDialog(context);
        current.setTitle(title);
        current.setMessage(message);
        current.setPositiveButton(positiveText, positiveListener);
        current.setNegativeButton(negativeText, negativeListener);
        // One flag governs both the back key and taps outside the dialog.
        current.setCancelable(cancelable);
        current.setCanceledOnTouchOutside(cancelable);
        current.show();
        return current;
    }

    /** The dialog shown last by show(...) (null before the first). */
    public static CommonDialog getDialog() {
        return current;
    }
}
