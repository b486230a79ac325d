/*
 * One callback with no arguments and no return value.
 */
package com.quavavo.o2o.widget;

/**
 * Told when a MyImageView is pressed and let go.
 */
public interface OnClickIntentListener {
    void onClick();
}
