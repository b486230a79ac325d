/*
 * A picker cell model; getItemType returns the same type field, and the multi-type adapter of
 * BaseRecyclerViewAdapterHelper uses it to choose the camera or image layout.
 */
package com.selsavex.imagepick.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of the image picker: type 0 is the camera entry, type 1 an image of the gallery given
 * by its uri (file:// or content://), selected or not.
 */
public class ImageBean implements MultiItemEntity {

    private String uri;
    private int type;
    /**
     * The selection is kept on the bean itself, so it stays with the list data rather than with
     * recycled views.
     */
    private boolean selected;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
