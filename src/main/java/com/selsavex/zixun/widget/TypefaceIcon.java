package com.selsavex.zixun.widget;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;

/**
 * Plain holder of the color list, text and size that TypefaceDrawable reads at construction.
 */
public class TypefaceIcon {

    @SuppressLint("SupportAnnotationUsage")
    private final ColorStateList color;

    private final CharSequence value;

    private final float size;

    /**
     * pColor must not be null, since the drawable reads its default color right away.
     */
    public TypefaceIcon(ColorStateList pColor, CharSequence pValue, float pSize) {
        color = pColor;
        value = pValue;
        size = pSize;
    }

    public ColorStateList getColor() {
        return color;
    }

    public CharSequence getValue() {
        return value;
    }

    public float getSize() {
        return size;
    }
}
