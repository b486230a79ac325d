package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Files the app keeps in its cache folder. */
public final class FileCacheUtils {

    private FileCacheUtils() {
    }

    /** The cache file of the name (which may start with "/"). */
    public static File getCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /** The path of the app's cache folder of the name, made if missing. */
    public static String getCachePath(String name) {
        File dir = getCacheFile(MyApp.getContext(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG in the folder, its quality lowered step by step until the file
     * takes at most maxKb kilobytes; the file, or null when there is no bitmap or it could not be
     * written.
     */
    public static File saveBitmap(String dirPath, Bitmap bitmap, int maxKb) {
        if (bitmap == null || bitmap.isRecycled() || dirPath == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
