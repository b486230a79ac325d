package com.quavavo.o2o.listener;

/**
 * An item's count was changed by its stepper.
 */
public interface OnItemChangeListener {
    void onItemChanged();
}
