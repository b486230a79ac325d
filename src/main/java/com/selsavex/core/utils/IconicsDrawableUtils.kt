package com.selsavex.core.utils

import android.content.Context
import com.selsavex.zixun.IconGlyph
import com.selsavex.zixun.colorInt
import com.selsavex.zixun.sizeDp
import com.mikepenz.iconics.IconicsDrawable

class IconicsDrawableUtils {
    companion object {
        /**
         * Size is in dp and color is a resolved color int, not a resource id.
         */
        fun iconicsDrawable(context: Context, icon: IconGlyph, size: Int, color: Int): IconicsDrawable {
            val iconicsDrawable = IconicsDrawable(context, icon)
            iconicsDrawable.ʻ {
                sizeDp = size
                colorInt = color
            }
            return iconicsDrawable
        }
    }
}
