/*
 * Static helpers that work independently. loadBitmap decodes a file and may rotate it, saveBitmap
 * compresses a bitmap into a file stream, and viewToBitmap draws a view onto a new canvas.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures to and from files: a saved preview read back upright, a bitmap written to a file, and a
 * view drawn into a bitmap.
 */
public final class BitmapFileUtils {

    private BitmapFileUtils() {
    }

    /** The picture in the file, turned by {@code degrees} (the video's direction); null if unreadable. */
    public static Bitmap loadBitmap(String path, int degrees) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Any multiple of 360, including 0 and -360, keeps the decoded bitmap. 90 gives a new
        // bitmap with width and height swapped, and -90 turns it the other way.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    /** Writes the bitmap to the file; false when there is no bitmap or the file can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 is the best JPEG setting, and PNG ignores it; try-with-resources closes
            // the stream on every path.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The view as it is drawn now, at its laid-out size (at least 1 x 1). */
    public static Bitmap viewToBitmap(View view) {
        // createBitmap rejects a zero size, so a view that has not been laid out (0 x 0) yields a
        // blank 1 x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
