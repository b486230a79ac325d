package com.selsavex.zxpt.user.jiaview.dividerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selsavex.zxpt.user.R;

public class DividerLineView extends View {
    public int leftMargin;
    public int rightMargin;
    /**
     * Starts full width and 2 pixels tall; the setters below edit this one
     * object and re-apply it.
     */
    public LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

    public DividerLineView(Context context) {
        super(context);
        init(context);
    }

    public DividerLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setHeight(int height) {
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * Keeps the stored right margin so setting one side does not reset the other; vertical margins
     * are always zero.
     */
    public void setMarginLeft(int margin) {
        leftMargin = margin;
        layoutParams.setMargins(margin, 0, rightMargin, 0);
        setLayoutParams(layoutParams);
    }

    public void setMarginRight(int margin) {
        rightMargin = margin;
        layoutParams.setMargins(leftMargin, 0, margin, 0);
        setLayoutParams(layoutParams);
    }

    public final void init(Context context) {
        setBackgroundResource(R.color.color_divider);
        setLayoutParams(layoutParams);
    }
}
