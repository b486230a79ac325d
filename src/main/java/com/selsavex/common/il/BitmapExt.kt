package com.selsavex.common.il

import android.graphics.Bitmap

fun Bitmap.applyFilters(filters:Array<ILFilter>?,from: From):Bitmap{
    var result=this
    filters?.forEach {
        val old=result
        try{
            result=it.apply(result,from)
        }finally {
            // Each step's input is recycled once a filter returns a new bitmap, so a filter must
            // not hand back or keep its input.
            if(old!=result)old.recycle()
        }
    }
    return result
}
