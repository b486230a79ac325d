/*
 * Builds its layout in code: a vertical, centred column holding a ProgressBar, with a TextView
 * under it when a message is given. It is shown with the AlertDialogStyle theme.
 */
package com.quavavo.o2o.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * A wheel, with a line of text when one is given, while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        this(activity, null);
    }

    public LoadingDialog(Activity activity, String message) {
        super(activity, R.style.AlertDialogStyle);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 16dp in pixels: 48px on a density of 3.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            content.addView(text);
        }
        setContentView(content);
        // Taps outside don't close it, but Back still cancels it because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
