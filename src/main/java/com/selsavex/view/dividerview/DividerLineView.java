package com.selsavex.view.dividerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavavo.o2o.R;

/**
 * Thin horizontal divider that fills its parent's width, drawn with the divider_line background;
 * defaults to 2px high with no side margins.
 */
public class DividerLineView extends View {

    /**
     * One shared params object that every setter changes and reapplies, so height and both margins
     * keep their last values together.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
    private int marginLeft;
    private int marginRight;

    public DividerLineView(Context context) {
        super(context);
        initView(context);
    }

    public DividerLineView(Context context, AttributeSet attribute) {
        super(context, attribute);
        initView(context);
    }

    public void setHeight(int height) {
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        // Both margins are set in one call, so the right margin stored earlier has to be passed
        // again or it would reset to zero.
        layoutParams.setMargins(this.marginLeft, 0, this.marginRight, 0);
        setLayoutParams(layoutParams);
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        layoutParams.setMargins(this.marginLeft, 0, this.marginRight, 0);
        setLayoutParams(layoutParams);
    }

    private void initView(Context context) {
        setBackgroundResource(R.drawable.divider_line);
        setLayoutParams(layoutParams);
    }
}
