/*
 * Photo files go to the app's external pictures folder, gallery entries are added through
 * MediaStore with the file's path, and compressed JPEGs go to cache folders. saveResBitmap decodes
 * a drawable resource and has saveBitmap write it into the share folder that getDir returns.
 */
package com.selsavex.zixun;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files of the photos the app takes, and adding them to the device's gallery. */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    /** A new file in the app's pictures folder for a photo named name, or null without storage. */
    public static File createImageFile(String name) {
        // getExternalFilesDir is null when shared storage is not available, hence the check.
        File dir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // The file is not created here; the caller writes to it.
        return new File(dir, name + ".jpg");
    }

    public static void addImageToGallery(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_TAKEN is the time of the insert.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** A folder named name in the app's cache (external when there is one), made when missing. */
    public static File getDir(String name) {
        Context context = AppContext.getContext();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap into a new JPEG file in dir, lowering the quality in steps of 10 until the
     * file is at most maxKb KB (or the quality reaches 10).
     */
    public static File saveBitmap(File dir, Bitmap bitmap, int maxKb) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Example: with maxKb 100 and a first pass of 350 KB, quality drops to 90, 80 and so on
        // until the bytes are at most 102400, stopping at 10 even if the file is still larger.
        while (bytes.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // reset drops the previous pass, so each check measures one whole JPEG.
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Compressed in memory first, so the file is written once, at its final size.
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return file;
    }

    /** Saves a picture resource as a JPEG file for sharing; its path, or null when it failed. */
    public static String saveResBitmap(Context context, int resId, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource gives null for resources that are not bitmaps, such as vector drawables.
        if (bitmap == null) {
            return null;
        }
        try {
            // getDir may return a folder it could not make; saveBitmap then fails to make it too
            // and throws IOException, which becomes null here.
            return saveBitmap(getDir("share"), bitmap, maxKb).getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
