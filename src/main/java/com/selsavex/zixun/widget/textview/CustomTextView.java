/*
 * A text view styled in code. Both constructors end in the two-argument one, which centres the
 * text vertically and sets 14sp text and 12dp of padding on all sides.
 */
package com.selsavex.zixun.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One text item of the text-list popups: its data is its text.
 */
public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12dp converted to pixels and truncated: at density 2.75 this is 33 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    public void setData(String text) {
        setText(text);
    }
}
