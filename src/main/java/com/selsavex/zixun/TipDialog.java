/*
 * Inflates its layout in the constructor, so the title, message and button can be set before
 * show(). The positive button runs the caller's listener and then always dismisses, while the
 * close mark dismisses without calling it. Cancelling on an outside touch is switched on when the
 * dialog is first created.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * A small notice: a title, a message, one button that closes it (and tells its listener), and a
 * close mark the caller may show.
 */
public class TipDialog extends Dialog {

    /**
     * Public so the caller can make it VISIBLE; it starts hidden.
     */
    public final View closeBtn;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveButton;

    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip_mine);
        closeBtn = findViewById(R.id.closeBtn);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        positiveButton = findViewById(R.id.btn_positive);
        closeBtn.setVisibility(View.GONE);
        closeBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs at the first show, so a setCanceledOnTouchOutside(false) made before then
        // is overwritten here.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Dialog.setTitle(int) resolves the text and calls this method, so both forms fill the
        // layout's title view instead of the window title.
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        // Each call replaces the earlier click listener, and a null listener still closes the
        // dialog.
        positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
            dismiss();
        });
    }
}
