package com.selsavex.plugin.share;

import android.graphics.Bitmap;

/**
 * Plain share payload passed from callers to ShareHandler.
 */
public class ShareBean {
    public int resId;
    public String title;
    public String description;
    public String target;
    public String image;
    public String diskPath;
    /**
     * Not read by ShareHandler; only image is passed on as the image URL.
     */
    public Bitmap bitmap;
}
