package com.cpoopc.scrollablelayoutlib;

import android.view.View;

/** Stand-in for cpoopc ScrollableLayout (UI widget library, not on Maven Central): tracks the scrolling view of the page shown below the header. */
public class ScrollableHelper {

    /** A page whose scrolling view the layout follows. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /** True when the current page's list is scrolled to its top (or there is none). */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
