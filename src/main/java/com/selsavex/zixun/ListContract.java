/*
 * Three things a paged list page exposes. scrollToTop has an empty default, so a page that does
 * not override it stays where it is.
 */
package com.selsavex.zixun;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** A paged list page: its adapter, the rows above its items, and a way back to its top. */
public interface ListContract {

    BaseQuickAdapter<?, ?> requireAdapter();

    int getHeaderCount();

    /** Scrolls the list back to its first row. */
    default void scrollToTop() {
    }
}
