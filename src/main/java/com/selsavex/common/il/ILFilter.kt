package com.selsavex.common.il

import android.graphics.Bitmap

interface ILFilter {
    /**
     * May return the same bitmap or a new one; when a new one comes back, the caller recycles the
     * input.
     */
    fun apply(bitmap: Bitmap, from:From):Bitmap
    /**
     * Goes into the cache key, so filters that give different output need different tags.
     */
    val tag:String
}
