/*
 * Binds a context and one placeholder resource, so each displayImage call needs only the url, the
 * view and a size. Loading is handed to the common ImageLoader's loadImage, which gets the
 * placeholder as both the loading and the error image and the size as both width and height.
 */
package com.quavavo.o2o.image;

import android.content.Context;
import android.widget.ImageView;

import com.quavavo.o2o.common.DataManager;

/**
 * Pictures of one screen, each shown at a given size with the screen's placeholder while it loads
 * and when it can't; on the app's image loader.
 */
public class ImageLoader {
    private final Context context;
    private final int defId;

    private ImageLoader(Context context, int defId) {
        this.context = context;
        this.defId = defId;
    }

    public static ImageLoader create(Context context, DataManager dataManager, int defId) {
        return new ImageLoader(context, defId);
    }

    /** The picture into the view, at size x size pixels. */
    public void displayImage(String url, ImageView view, int size) {
        com.quavavo.o2o.common.ImageLoader.loadImage(context, url, view, defId, defId, size, size, null);
    }
}
