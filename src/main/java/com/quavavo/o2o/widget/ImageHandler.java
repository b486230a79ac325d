/*
 * Acts on messages for a MyImageView. Message 0 shrinks the image by zoomStep once per press, and
 * message 6 undoes that and calls clickIntentListener.
 */
package com.quavavo.o2o.widget;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

/**
 * A MyImageView's press and release: a press shrinks the image by the zoom step, the release
 * gives it back its size and tells the click listener.
 */
class ImageHandler extends Handler {
    private final MyImageView view;
    private boolean pressed;

    ImageHandler(MyImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // pressed stops a second 0 from shrinking the image again before a release.
            if (view.scalable && !pressed) {
                pressed = true;
                view.applyScale(new Matrix(view.getImageMatrix()), view.zoomStep);
            }
        } else if (msg.what == 6) {
            if (pressed) {
                pressed = false;
                // Scaling by the inverse restores the size: with a step of 0.9, 0.9 × (1 / 0.9) =
                // 1.
                view.applyScale(new Matrix(view.getImageMatrix()), 1f / view.zoomStep);
            }
            // Called on every 6, even when the image was not shrunk.
            if (view.clickIntentListener != null) {
                view.clickIntentListener.onClick();
            }
        }
    }
}
