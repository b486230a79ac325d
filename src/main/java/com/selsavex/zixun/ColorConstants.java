/*
 * Opaque ARGB values: the leading 0xFF byte is full alpha for both colours.
 */
package com.selsavex.zixun;

/**
 * Colours the login sheets paint by hand: white, and the app's red for a button's background.
 */
public final class ColorConstants {

    public static final int WHITE = 0xFFFFFFFF;
    public static final int BACKGROUND = 0xFFF23A30;

    private ColorConstants() {
    }
}
