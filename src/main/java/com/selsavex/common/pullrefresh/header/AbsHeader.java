package com.selsavex.common.pullrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Base for pull-to-refresh headers: a FrameLayout that the refresh frame drives through the
 * PtrUIHandler callbacks.
 */
public abstract class AbsHeader extends FrameLayout implements PtrUIHandler {
    public AbsHeader(Context context) {
        super(context);
    }

    public AbsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
