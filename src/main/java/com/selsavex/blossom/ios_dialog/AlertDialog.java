/*
 * Wraps a platform Dialog around an inflated layout and shows each part only once a setter fills
 * it. builder() must run first: it inflates the layout, hides every part and creates the dialog,
 * and every other method uses the views and dialog it made. setButton wires each button to run the
 * caller's listener, if any, and then dismiss, and keeps the divider visible only while both
 * buttons are. show() shows the dialog as it stands.
 */
package com.selsavex.blossom.ios_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * An iOS-style alert: title, message and up to two buttons side by side; each button closes the
 * dialog after its listener has run. Built with builder(), the setters chain, show() shows.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View divider;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated without a parent; the Dialog becomes its host through setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        divider = view.findViewById(R.id.img_line);
        // Everything starts hidden, so a title, message or button that is never set takes no
        // space.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        // An empty or null title hides the title row instead of leaving a blank line.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setTitle(int title) {
        return setTitle(context.getString(title));
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        // Unlike setTitle, the message row is shown even when the text is empty.
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(int msg) {
        return setMsg(context.getString(msg));
    }

    /** Shows view in the message's place. */
    public AlertDialog setContentView(View view) {
        // The view is inserted right after the message in the message's parent, so it takes that
        // place; calling this twice adds both views, the newer one before the older.
        ViewGroup parent = (ViewGroup) txtMsg.getParent();
        parent.addView(view, parent.indexOfChild(txtMsg) + 1);
        txtMsg.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(int text, View.OnClickListener listener) {
        return setPositiveButton(context.getString(text), listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(int text, View.OnClickListener listener) {
        return setNegativeButton(context.getString(text), listener);
    }

    /** Fills the buttons from the left: the first added takes the left place, the next the right. */
    public AlertDialog addButton(String text, View.OnClickListener listener) {
        // Example: the first call fills the negative button; the second, with that one now
        // visible, fills the positive one; a third call overwrites the positive one again.
        setButton(btnNeg.getVisibility() == View.VISIBLE ? btnPos : btnNeg, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still yields a button that only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // Recomputed after every button change: the divider shows only while both buttons are
        // visible.
        divider.setVisibility(btnPos.getVisibility() == View.VISIBLE && btnNeg.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    public void show() {
        dialog.show();
    }
}
