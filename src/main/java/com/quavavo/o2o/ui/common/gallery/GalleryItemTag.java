package com.quavavo.o2o.ui.common.gallery;

/**
 * Descriptive tags attached to a GalleryItem.
 */
public class GalleryItemTag {
    public String area;
    public String budget;
    public String style;
    public String unit;
}
