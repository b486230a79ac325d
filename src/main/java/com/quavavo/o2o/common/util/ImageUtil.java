/*
 * Sets a view's width and height on the layout params the view already has.
 */
package com.quavavo.o2o.common.util;

import android.view.View;
import android.view.ViewGroup;

public class ImageUtil {
    /**
     * Reset view size
     *
     * @param view   view
     * @param width  new width
     * @param height new height
     */
    public static void resetViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Zero in either size means WRAP_CONTENT. Any other value, including the negative
        // MATCH_PARENT constant, is used as given. The view must already have layout params.
        if (width != 0) {
            params.width = width;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (height != 0) {
            params.height = height;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        view.setLayoutParams(params);
    }

}
