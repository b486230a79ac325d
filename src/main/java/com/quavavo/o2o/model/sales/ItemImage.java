/*
 * Holds one image path, read-only here: there is a getter but no setter.
 */
package com.quavavo.o2o.model.sales;

import java.io.Serializable;

/**
 * An image of an item on sale.
 */
public class ItemImage implements Serializable {
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
