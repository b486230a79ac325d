package com.selsavex.zixun.util;

import android.content.Context;

import com.selsavex.zixun.typeface.ZxttFont;
import com.mikepenz.iconics.IconicsDrawable;

public class IconHelper {
    /**
     * size sets the icon height in dp; color is a colour resource.
     */
    public static IconicsDrawable buildIcon(Context context, ZxttFont.Icon icon, int size, int color) {
        return new IconicsDrawable(context).icon(icon).sizeDpY(size).colorRes(color);
    }
}
