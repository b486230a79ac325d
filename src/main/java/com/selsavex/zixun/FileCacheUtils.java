/*
 * Resolves files and folders under the app's cache directory and saves bitmaps there as JPEG
 * files. Failures come back as null instead of exceptions.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/** Files the app keeps in its cache folder. */
public final class FileCacheUtils {

    private FileCacheUtils() {
    }

    /** The cache file of the name (which may start with "/"). */
    public static File getCacheFile(Context context, String name) {
        // A leading "/" in name is still joined under the cache dir, since File(parent, child)
        // resolves the child against the parent.
        return new File(context.getCacheDir(), name);
    }

    /** The path of the app's cache folder of the name, made if missing. */
    public static String getCachePath(String name) {
        // Uses the application context, so no screen is needed.
        File dir = getCacheFile(MyApp.getContext(), name);
        // Its result is not checked; an existing folder is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG in the folder (see {@link ImageFileUtils#saveBitmap}); the file,
     * or null when there is no bitmap or it could not be written.
     */
    public static File saveBitmap(String dirPath, Bitmap bitmap, int maxKb) {
        // A null or recycled bitmap, or no folder, returns null without writing anything.
        if (bitmap == null || bitmap.isRecycled() || dirPath == null) {
            return null;
        }
        try {
            return ImageFileUtils.saveBitmap(new File(dirPath), bitmap, maxKb);
        } catch (IOException e) {
            // A write failure is reported only as null.
            return null;
        }
    }
}
