/*
 * A SwipeRefreshLayout whose spinner colour is set only when init is called; the constructors
 * leave the default colours.
 */
package com.selsavex.zxpt.user.ui.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsavex.zxpt.user.R;

/** The pull-to-refresh layout of the decoration service's pages, in the app's colour. */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // Call after construction, since neither constructor does.
        setColorSchemeResources(R.color.blue_528EF7);
    }
}
