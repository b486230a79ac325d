package com.selsavex.zixun;

import android.graphics.Typeface;

/**
 * An icon font: its glyphs by name, its typeface and its name.
 */
public interface IconFont {
    IconGlyph getIcon(String icon);

    Typeface getTypeface2();

    String getFontName();
}
