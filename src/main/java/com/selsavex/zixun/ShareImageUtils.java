/*
 * Turns a view into a JPEG file for sharing. captureView draws the view into an ARGB bitmap of its
 * current size and writes it at quality 90 into the given folder, creating the folder when needed.
 * The bitmap is recycled on every path once it exists.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures for sharing made from the screen's views.
 */
public final class ShareImageUtils {

    private ShareImageUtils() {
    }

    /**
     * Draws the view as laid out on a white ground and saves it as a JPEG in the folder; the
     * file's path, or null when the view has no size or the file could not be written.
     */
    public static String captureView(View view, String dirPath) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0 || dirPath == null) {
            return null;
        }
        // Width and height come from the last layout pass, which is why a view not yet laid out is
        // turned away above.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        // Each capture gets a new name from the current milliseconds, so earlier captures are kept
        // rather than overwritten.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after the return value is computed, so the bitmap is freed on both success and
            // failure.
            bitmap.recycle();
        }
    }
}
