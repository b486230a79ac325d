package com.quavavo.o2o.widget.time;

/**
 * Item indexes run from 0 to getItemsCount minus 1.
 */
public interface WheelAdapter {
    /**
     * Returns number of items就是条目个数
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Returns a wheel item by index
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);

    /**
     * Returns maximum length of the wheel item.
     * @return the maximum length of wheel item text
     */
    public int getMaximumLength();
}
