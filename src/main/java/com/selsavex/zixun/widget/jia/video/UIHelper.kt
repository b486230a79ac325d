/*
 * Finds the activity behind a context and sets its screen orientation.
 */
package com.selsavex.zixun.widget.jia.video

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Screen helpers for the video players.
 */
object UIHelper {

    /**
     * Sets the orientation of the activity the context belongs to; a context with no activity
     * is left as it is.
     */
    fun setRequestedOrientation(context: Context?, orientation: Int) {
        scanForActivity(context)?.requestedOrientation = orientation
    }

    /**
     * Walks down through ContextWrapper bases until it meets an Activity. A null context, or a
     * chain that ends in a context that is neither, gives null; a theme wrapper around an activity
     * yields that activity.
     */
    fun scanForActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = if (c is ContextWrapper) c.baseContext else null
        }
        return null
    }
}
