package com.quavavo.o2o.listview;

/** What an {@link XListView} tells of its rows' swipes; every callback is optional. */
public class BaseSwipeListViewListener {

    /** The row at position was swiped open (its back view shown). */
    public void onOpened(int position, boolean toRight) {
    }

    /** The row at position was closed again. */
    public void onClosed(int position, boolean fromRight) {
    }
}
