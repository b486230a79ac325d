/*
 * Inserts a bitmap into the shared image collection through MediaStore, using the given name as
 * both its title and its description.
 */
package com.quavavo.o2o.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class FileUtil {
    /** Adds the bitmap to the device's pictures under the given title; false when it fails. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            // insertImage gives null when the insert fails, and any exception also ends in false,
            // so callers get a single yes-or-no answer.
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
