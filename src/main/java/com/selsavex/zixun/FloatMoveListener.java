/*
 * A callback for a press on a floating view, handed the view.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.live.floatview.FloatRootView;

/**
 * A floating view was pressed and may be dragged.
 */
public interface FloatMoveListener {
    void onFloatMove(FloatRootView view);
}
