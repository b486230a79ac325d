/*
 * Builds its content in code: a white, padded row holding one TextView whose left drawable is the
 * icon, placed in a full-width popup as tall as its content.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A strip under its anchor that shows a warning icon and text in the given colour; a tap outside
 * closes it.
 */
public class WarningPopupWindow extends PopupWindow {

    public WarningPopupWindow(Activity activity, Drawable icon, String warning, int colorRes) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 10 dp is turned into pixels once and serves as all four paddings; half of it (integer
        // division, so 15 px from 30 px) spaces the icon from the text.
        int padding = ScreenUtils2.dp2px(10);
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
        TextView text = new TextView(activity);
        text.setText(warning);
        text.setTextColor(ContextCompat.getColor(activity, colorRes));
        text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        text.setCompoundDrawablePadding(padding / 2);
        content.addView(text);
        setContentView(content);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable, even a fully transparent one, is what lets outside touches and
        // the back key (with focus on) dismiss the popup on older Android releases.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
