/*
 * Serializable with serialVersionUID pinned to 1, so serialized copies stay readable while the
 * fields are unchanged.
 */
package com.quavavo.o2o.model;

import java.io.Serializable;

/**
 * A picture of a review, where the app can fetch it.
 */
public class ItemPicture implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
