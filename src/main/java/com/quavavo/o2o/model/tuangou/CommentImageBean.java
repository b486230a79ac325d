/*
 * Serializable with no declared serialVersionUID, so its computed one changes if its fields do;
 * imgPath is held as given.
 */
package com.quavavo.o2o.model.tuangou;

import java.io.Serializable;

/**
 * A picture of a review: where it is.
 */
public class CommentImageBean implements Serializable {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
