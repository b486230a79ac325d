/*
 * Serializable, so a snapshot can travel in an Intent or Bundle; both fields are plain strings and
 * nothing here parses them.
 */
package com.selsavex.ipcamera.bean;

import java.io.Serializable;

/**
 * One saved snapshot image: its file path and the day (yyyy-MM-dd) it was taken.
 */
public class SnapShotBean implements Serializable {
    private String imgUrl;
    private String date;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
