package com.selsavex.zixun;

/**
 * One glyph of an icon font: its character, its name (also as "{name}") and its font.
 */
public interface IconGlyph {
    char getCharacter();

    String getFormattedName();

    String getName();

    IconFont getTypeface();
}
