package com.quavavo.o2o.model.order;

import java.io.Serializable;

public class ImageVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int imageId;//图片ID
    private String imageUrl;//图片地址

    public int getImageId() {
        return imageId;
    }

    /**
     * Null, empty and the literal text "null" all come back as "", so callers never get null from
     * this getter.
     */
    public String getImageUrl() {
        if(imageUrl==null||"".equals(imageUrl)||"null".equals(imageUrl)){
            return "";
        }
        return imageUrl;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
