/*
 * Receives the touched view and the touch point in that view's coordinates.
 */
package com.selsavex.zixun;

import android.view.View;

/**
 * Hears a tap or drag on a picture page, at the point (x, y) of the view.
 */
public interface OnDragListener {
    void onDrag(View view, float x, float y);
}
