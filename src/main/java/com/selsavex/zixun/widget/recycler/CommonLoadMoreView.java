package com.selsavex.zixun.widget.recycler;

/**
 * The load-more row most lists use; the same as JiaLoadMoreView.
 */
public class CommonLoadMoreView extends JiaLoadMoreView {
}
