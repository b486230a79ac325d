/*
 * Holds the QSeekBar attribute ids as one array; reordering or inserting an entry shifts every
 * index the view reads.
 */
package com.quavavo.o2o;

/**
 * The attributes of the app's own views, in the order their code reads them by index.
 */
public final class Styleable {
    /** QSeekBar: 0 normalTextColor .. 12 strokeWidth. */
    public static final int[] QSeekBar = {
            R.attr.qsb00_normalTextColor, R.attr.qsb01_selectedTextColor, R.attr.qsb02_selectedBackground,
            R.attr.qsb03_labelSize, R.attr.qsb04_radius, R.attr.qsb05_normalColor, R.attr.qsb06_selectedColor,
            R.attr.qsb07_lineWidth, R.attr.qsb08_lineColor, R.attr.qsb09_selectedRadius, R.attr.qsb10_labelGap,
            R.attr.qsb11_label, R.attr.qsb12_strokeWidth
    };

    /**
     * Only constants; never instantiated.
     */
    private Styleable() {
    }
}
