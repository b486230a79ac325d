/*
 * An immutable pair of colour and width, both fixed at construction, for whatever draws the
 * selected tab's mark.
 */
package com.selsavex.zixun;

/** The mark beside the selected tab of a vertical tab bar: its colour and width in pixels. */
public class TabIndicator {
    private final int color;
    private final int width;

    public TabIndicator(int color, int width) {
        this.color = color;
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
