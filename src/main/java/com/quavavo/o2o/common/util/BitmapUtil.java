/*
 * decodeFile reads the image's size first, then decodes it at a power-of-two sample; viewToBitmap
 * measures, lays out and draws a view into a new bitmap.
 */
package com.quavavo.o2o.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/**
 * Pictures for the screen: a file decoded no wider than needed, and a view drawn as a picture.
 */
public class BitmapUtil {

    /**
     * The picture in file, scaled down by powers of two while it is wider than width pixels; null
     * when it can't be read.
     */
    public static Bitmap decodeFile(File file, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves at least width pixels: 1000 wide
        // with width 300 gives 2, a 500-pixel bitmap. A width of 0 or less keeps the full size.
        while (width > 0 && options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The view as it draws at its measured size. */
    public static Bitmap viewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout gives the view its bounds before it draws; the max(1, ...) below keeps
        // createBitmap from getting a zero size when the view measures empty.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
