package com.selsavex.zixun.widget.wgallery.android;

public interface IWGalleryAdapter {
    /**
     * Returns the id of the view whose alpha gets changed.
     */
    int getChangeAlphaViewId();
}
