/*
 * Keeps one current AppDialog in a static field and sends every public show variant through
 * show(). show() dismisses a previous dialog that is still on screen, builds a new AppDialog on
 * the given context, binds texts and listeners, applies the cancel flag and displays the dialog.
 * The variants differ only in fixed choices: showConfirm is always cancelable, the cellular and
 * two-button variants take resource ids, use the not-wifi labels and cannot be cancelled, and the
 * icon variant has no negative button. AppDialog exposes four TextViews under several alias names,
 * so restyling any alias changes the same view.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * The app's two-button confirm dialog: a title, a message, a confirm (positive) and a cancel
 * (negative) button and a close button. One dialog is current at a time; getInstance() and
 * getDialog() return it so that the click handlers can dismiss it or restyle its views.
 */
public final class DialogUtil {

    /**
     * Replaced on each show and not reset when the dialog closes, so getInstance and getDialog may
     * return a dialog that is already dismissed; check isShowing before relying on it.
     */
    private static AppDialog current;

    private DialogUtil() {
    }

    /** The dialog shown last (null before the first). */
    public static AppDialog getInstance() {
        return current;
    }

    public static AppDialog getDialog() {
        return current;
    }

    /**
     * Shows a new dialog. An empty title or message is hidden; each button closes the dialog after
     * its listener has run.
     */
    public static AppDialog show(Context context, CharSequence title, CharSequence message,
                                 CharSequence positiveText, CharSequence negativeText,
                                 View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                                 boolean cancelable) {
        // Only a dialog still on screen needs dismissing; a closed one is just replaced, so this
        // class shows at most one dialog at a time.
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        // A new instance is built for every call, so texts, visibility and listeners never carry
        // over from the previous dialog.
        current = new AppDialog(context);
        current.bind(title, message, positiveText, negativeText, positiveListener, negativeListener);
        current.setCancelable(cancelable);
        // A touch outside follows the same flag as the back key, so with cancelable false neither
        // one closes the dialog.
        current.setCanceledOnTouchOutside(cancelable);
        current.show();
        return current;
    }

    public static AppDialog showDialog(Context context, CharSequence title, CharSequence message,
                                       CharSequence positiveText, CharSequence negativeText,
                                       View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                                       boolean cancelable) {
        return show(context, title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
    }

    /** A dialog with one button and a picture (iconRes) above its title. */
    public static AppDialog showDialog(Context context, CharSequence title, CharSequence message,
                                       CharSequence positiveText, int iconRes,
                                       View.OnClickListener positiveListener, boolean cancelable) {
        // The null negative text makes bind hide the cancel view, which leaves a single confirm
        // button.
        AppDialog dialog = show(context, title, message, positiveText, null, positiveListener, null, cancelable);
        // The icon goes in the top drawable slot, above the title text. If the title is empty,
        // setText has already made the view GONE, so the icon is hidden too.
        dialog.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        return dialog;
    }

    public static AppDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                              CharSequence positiveText, CharSequence negativeText,
                                              View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                                              boolean cancelable) {
        return show(context, title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
    }

    public static AppDialog showConfirm(Context context, CharSequence title, CharSequence message,
                                        CharSequence positiveText, CharSequence negativeText,
                                        View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Cancelable is fixed to true, so both the back key and a touch outside close this dialog.
        return show(context, title, message, positiveText, negativeText, positiveListener, negativeListener, true);
    }

    public static AppDialog showCommonDialog(Context context, CharSequence title, CharSequence message,
                                             CharSequence positiveText, CharSequence negativeText,
                                             View.OnClickListener positiveListener, View.OnClickListener negativeListener,
                                             boolean cancelable) {
        return show(context, title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
    }

    /**
     * The warning before a video plays over the mobile network: continue (positive) or stop
     * (negative), texts from resources.
     */
    public static AppDialog showCellularDialog(Context context, int titleRes, int messageRes,
                                               View.OnClickListener continueListener, View.OnClickListener stopListener) {
        // The resource ids are resolved on the given context. Only the title and message vary: the
        // button labels are always the not-wifi strings, and the dialog cannot be cancelled.
        return show(context, context.getString(titleRes), context.getString(messageRes),
                context.getString(R.string.tips_not_wifi_confirm), context.getString(R.string.tips_not_wifi_cancel),
                continueListener, stopListener, false);
    }

    public static AppDialog showTwoButtonDialog(Context context, int titleRes, int messageRes,
                                                View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Forwards unchanged, so this dialog also gets the not-wifi labels and cannot be
        // cancelled.
        return showCellularDialog(context, titleRes, messageRes, positiveListener, negativeListener);
    }

    /** The dialog itself; its views are public so that callers can restyle them. */
    public static class AppDialog extends CommonDialog {
        public final TextView tvTitle;
        public final TextView tvContent;
        public final TextView tvConfirm;
        public final TextView tvCancel;
        /** Other names the callers use for the same views. */
        public final TextView messageView;
        public final TextView positiveButton;
        public final TextView confirmButton;
        public final TextView tvPositive;
        public final TextView tvRight;
        public final TextView negativeButton;
        public final TextView cancelButton;
        public final TextView tvNegative;
        /**
         * Another name for the title view, not a separate view.
         */
        public final TextView tvCenter;

        public AppDialog(Context context) {
            super(context);
            // titleView(), messageView() and button() are inherited from CommonDialog; only the
            // cancel view is looked up here by its id.
            tvTitle = titleView();
            tvContent = messageView();
            tvConfirm = button();
            tvCancel = findViewById(R.id.dialog_cancel);
            messageView = tvContent;
            positiveButton = tvConfirm;
            confirmButton = tvConfirm;
            tvPositive = tvConfirm;
            tvRight = tvConfirm;
            negativeButton = tvCancel;
            cancelButton = tvCancel;
            tvNegative = tvCancel;
            tvCenter = tvTitle;
        }

        /**
         * show() calls this after construction and before show(), so texts and visibility are set
         * before the dialog appears.
         */
        void bind(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText,
                  View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
            setText(tvTitle, title);
            setText(tvContent, message);
            setText(tvConfirm, positiveText);
            setText(tvCancel, negativeText);
            // Both buttons get their listener through closing() even when hidden, so a caller that
            // makes a button visible again still gets the wrapped listener.
            tvConfirm.setOnClickListener(closing(positiveListener));
            tvCancel.setOnClickListener(closing(negativeListener));
        }

        private static void setText(TextView view, CharSequence text) {
            view.setText(text);
            // Null and "" both give GONE, so the view takes no space. A null negative text leaves
            // only the confirm button, and an empty message removes the body.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        /**
         * The getters return the same views as the public fields; nothing is looked up again.
         */
        public TextView getPositiveButton() {
            return tvConfirm;
        }

        public TextView getConfirmButton() {
            return tvConfirm;
        }

        public TextView getConfirmView() {
            return tvConfirm;
        }

        public TextView getNegativeButton() {
            return tvCancel;
        }

        public TextView getCancelView() {
            return tvCancel;
        }

        public TextView getMessageView() {
            return tvContent;
        }

        /**
         * showDialog and showErrorDialog both just call show(); the name changes neither the look
         * nor the behaviour.
         */
        public void showDialog() {
            show();
        }

        public void showErrorDialog() {
            show();
        }

        public void dismissDialog() {
            dismiss();
        }
    }
}
