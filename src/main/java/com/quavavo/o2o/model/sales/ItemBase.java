package com.quavavo.o2o.model.sales;

import java.io.Serializable;

/**
 * An item on sale (the goods of a brand sale): how many the buyer takes and how many the shop has
 * in store.
 */
public class ItemBase implements Serializable {

    private int count;
    private int instoreCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInstoreCount() {
        return instoreCount;
    }

    public void setInstoreCount(int instoreCount) {
        this.instoreCount = instoreCount;
    }
}
