package com.quavavo.o2o.model;

import java.io.File;
import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * serialVersionUID is fixed at -1, so serialized forms stay compatible as long as this value
     * is kept.
     */
    private static final long serialVersionUID = -1l;
    public int id;
    public String thumbnailPath;
    public String imagePath;
    public String imageId;
    public boolean isSelected = false;
    public File file;

    /**
     * Identity is imageId alone. Paths, selection state and file are ignored, and two items with
     * null ids are equal. hashCode matches equals, so the item behaves correctly as a HashSet or
     * HashMap key.
     */
    @Override
    public int hashCode() {
        return imageId == null ? 0 : imageId.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, so a subclass instance never equals an ImageItem.
        if (o != null && this.getClass() == o.getClass()) {
            ImageItem that = (ImageItem) o;
            return imageId == null ? that.imageId == null : imageId.equals(that.imageId);
        }

        return false;
    }
}
