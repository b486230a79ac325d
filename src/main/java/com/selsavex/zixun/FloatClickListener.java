/*
 * A callback for a tap on a floating view, handed the view itself.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.live.floatview.FloatRootView;

/**
 * A floating view was tapped (pressed and released without a drag).
 */
public interface FloatClickListener {
    void onFloatClick(FloatRootView view);
}
