package com.selsavex.zixun;

import com.facebook.drawee.controller.BaseControllerListener;

/**
 * Told when a drawee view's picture has loaded (or failed); a screen overrides what it needs, most
 * often {@code onFinalImageSet} to size the view to the picture.
 */
public abstract class ImageLoadListener<T> extends BaseControllerListener<T> {
}
