package com.quavavo.o2o.listener;

/**
 * The cart screen as its rows see it: the cart to load again, a selection or count changed, a row
 * deleted.
 */
public interface OnLoadListener {
    void loadCart(int option);

    void onSelectionChanged();

    void onItemDelete(int position);
}
