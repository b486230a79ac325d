/*
 * Row model whose title and icon go through accessors, while enable, progress and state are public
 * fields read and written directly.
 */
package com.quavavo.o2o.model;

/**
 * A row of a settings-style list: its title, icon and whether it can be tapped.
 */
public class ImgAndContent {
    private String title;
    private int imageId;
    /**
     * Rows start enabled; a row is off only once a caller sets this to false.
     */
    public boolean enable = true;
    /** Whether the row shows its work in progress (the cache being cleaned). */
    public boolean progress;
    /** The row's state: 1 once the value at its right (the cache size) is worked out, 0 while it is not. */
    public int state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
