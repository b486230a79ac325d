package com.quavavo.o2o.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The image list starts empty, not null, so callers can iterate without a null check unless the
 * setter is given null.
 */
public class Rate implements Serializable {

    private static final long serialVersionUID = -2695647635811369626L;

    /**
     * The rating is kept as text. Callers must parse it before doing arithmetic.
     */
    private String avgRating;
    private String content;
    private ArrayList<ItemPicture> imageForAppList = new ArrayList<ItemPicture>();
    private String lastModifyTime;

    public String getAvgRating() {
        return avgRating;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<ItemPicture> getImageForAppList() {
        return imageForAppList;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the given list itself. Later changes made through either reference affect both.
     */
    public void setImageForAppList(ArrayList<ItemPicture> imageForAppList) {
        this.imageForAppList = imageForAppList;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
}
