/*
 * Concrete pull-to-refresh frame that supplies PullDefaultHeader as its header; all three
 * constructors delegate to the base, which calls createHeader during construction.
 */
package com.selsavex.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.selsavex.common.pullrefresh.header.AbsHeader;
import com.selsavex.common.pullrefresh.header.PullDefaultHeader;

/**
 * The pull-to-refresh frame with the default header: arrow, spinner and state text.
 */
public class PullToRefreshLayoutCommon extends PullToRefreshLayout {

    public PullToRefreshLayoutCommon(Context context) {
        super(context);
    }

    public PullToRefreshLayoutCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayoutCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected AbsHeader createHeader(Context context) {
        // Called from the base constructor, so only the given context is available here.
        return new PullDefaultHeader(context);
    }
}
