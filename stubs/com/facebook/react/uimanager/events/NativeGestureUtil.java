package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for React Native's NativeGestureUtil: tells the JS touch handling that a native view
 * took over a gesture; there is no JS side here.
 */
public class NativeGestureUtil {
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
    }
}
