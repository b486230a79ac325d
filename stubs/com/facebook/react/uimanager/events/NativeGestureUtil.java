package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

/** Stand-in for React Native's gesture hand-off (JavaScript engine host, native code; not usable here): would tell JS a native view took the touch; nothing to tell here. */
public class NativeGestureUtil {
    /**
     * Empty here; React Native's notifies the root view.
     */
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
    }
}
