/*
 * A MapView that first closes the popup held in the static popupOverlay, when one is set, and then
 * handles the touch as usual. That one reference is shared by every instance.
 */
package com.quavavo.o2o.ui.tuangou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

/**
 * The route page's map: a touch on the map takes down the popup ("我的位置") that the location
 * layer put up.
 */
public class MyLocationMapView extends MapView {
    static PopupOverlay popupOverlay = null;

    public MyLocationMapView(Context context) {
        super(context);
    }

    public MyLocationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press hides the popup, not the moves or the release. The event still
        // goes on to the map either way.
        if (popupOverlay != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            popupOverlay.hidePop();
        }
        return super.onTouchEvent(event);
    }
}
