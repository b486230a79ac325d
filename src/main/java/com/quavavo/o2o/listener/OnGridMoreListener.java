package com.quavavo.o2o.listener;

/**
 * An order list row's grid of goods: its "more" row opens the order at that position; a change
 * made from a row (an order cancelled, received) reloads the list.
 */
public interface OnGridMoreListener {
    void onMoreClick(int position);

    void reload();
}
