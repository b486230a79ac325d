/*
 * Plain data holder with a getter and setter per field and no logic. Nothing checks which of
 * img_url or picurl is set. width and height stay 0 until set, so code that derives a cell's shape
 * from them must allow for a zero height.
 */
package com.quavavo.o2o.ui.imgs.entity;

/**
 * One picture of the image library's waterfall: a single picture shows its img_url, an album its
 * cover picurl and title; width and height give the cell's shape.
 */
public class ImageEntity {
    private String img_url;
    private String picurl;
    private String title;
    private int width;
    private int height;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
