/*
 * Base pull-to-refresh frame that, while constructing, asks the subclass for its header, installs
 * it as the frame's header view and registers it as a UI handler so it receives the frame's pull
 * and refresh states.
 */
package com.selsavex.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.common.pullrefresh.header.AbsHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A pull-to-refresh frame whose header comes from {@link #createHeader(Context)}: the header is
 * set as the frame's header view and follows the frame's states.
 */
public abstract class PullToRefreshLayout extends PtrFrameLayout {

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // createHeader runs from this superclass constructor, before a subclass's field
        // initializers, so the header must be built from the context alone.
        AbsHeader header = createHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    protected abstract AbsHeader createHeader(Context context);
}
