package com.selsavex.core.utils

import android.content.Context
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon

class IconicsDrawableUtils {
    companion object {
        /**
         * Size is in dp and color is a resolved color int, not a resource id.
         */
        fun iconicsDrawable(context: Context, icon: IIcon, size: Int, color: Int): IconicsDrawable {
            val iconicsDrawable = IconicsDrawable(context, icon)
            iconicsDrawable.sizeDp(size).color(color)
            return iconicsDrawable
        }
    }
}
