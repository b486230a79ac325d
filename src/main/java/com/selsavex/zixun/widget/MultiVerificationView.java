package com.selsavex.zixun.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Adds no behaviour of its own; construction always passes through the three-argument constructor.
 */
public class MultiVerificationView extends AppCompatEditText {
    public MultiVerificationView(Context context) {
        this(context, null);
    }

    public MultiVerificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiVerificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
        
    }

    /**
     * Does nothing; it is called once from the three-argument constructor.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        
    }
}
