/*
 * Gives screens one static call to dismiss a tip view when they close, even if no tip exists.
 */
package com.quavavo.o2o.ui.map.util;

import com.quavavo.o2o.widget.tip.TipView;

/**
 * Lets go of what a screen held when it closes.
 */
public class MapHelper {

    /** Takes a tip off the screen; nothing for none. */
    public static void release(TipView tip) {
        if (tip != null) {
            tip.dismiss();
        }
    }
}
