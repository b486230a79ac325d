package com.selsavex.view.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain View with no drawing or sizing of its own; its look comes from layout attributes.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
