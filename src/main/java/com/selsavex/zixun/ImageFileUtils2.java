package com.selsavex.zixun;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Files the screens keep: texts saved under a key in the app's cache (drafts, lists handed to a
 * detail screen, records of a session), pictures saved from bitmaps or drawable resources, and
 * new files for the camera.
 */
public final class ImageFileUtils2 {

    private ImageFileUtils2() {
    }

    // ---- texts under a key ----

    private static File keyFile(Context context, String key) {
        File dir = new File(context.getCacheDir(), "json");
        dir.mkdirs();
        return new File(dir, key);
    }

    /** Saves text under key; false when it could not be written. */
    public static boolean saveToFile(Context context, String text, String key) {
        try {
            Files.write(keyFile(context, key).toPath(), (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean saveJsonToFile(Context context, String text, String key) {
        return saveToFile(context, text, key);
    }

    public static boolean saveJsonCache(Context context, String text, String key) {
        return saveToFile(context, text, key);
    }

    public static boolean saveListFile(Context context, String text, String key) {
        return saveToFile(context, text, key);
    }

    public static boolean saveToCache(Context context, String text, String key) {
        return saveToFile(context, text, key);
    }

    public static boolean saveRecords(Context context, String text, String key) {
        return saveToFile(context, text, key);
    }

    public static boolean writeDraft(Context context, String text, String key) {
        return saveToFile(context, text, key);
    }

    /** The text saved under key, or "" when there is none. */
    public static String readFromCache(Context context, String key) {
        File file = keyFile(context, key);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readDraft(Context context, String key) {
        return readFromCache(context, key);
    }

    public static void clear(Context context, String key) {
        keyFile(context, key).delete();
    }

    public static void clearDraft(Context context, String key) {
        clear(context, key);
    }

    public static void clearRecords(Context context, String key) {
        clear(context, key);
    }

    public static void deleteCache(Context context, String key) {
        clear(context, key);
    }

    // ---- pictures ----

    /** A directory of that name in the app's external (else internal) cache. */
    public static File getTempDir(String name) {
        Context context = MyApp.getAppContext();
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    public static File createFile(String name) {
        return new File(getTempDir("temp"), name);
    }

    /** A new, empty picture file for the camera to write into. */
    public static File createImageFile(File dir) throws IOException {
        dir.mkdirs();
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    /**
     * Writes the bitmap as a JPEG into dir, lowering the quality until it is at most maxKb
     * kilobytes; null when it could not be written.
     */
    public static File saveBitmap(File dir, Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = dir.isDirectory() ? new File(dir, System.currentTimeMillis() + ".jpg") : dir;
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The drawable resource as a picture file (made once, then reused); its path. */
    public static String saveResourceToFile(Context context, int drawableRes, int maxKb) {
        File file = new File(getTempDir("res"), "res_" + drawableRes + ".jpg");
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
            if (saveBitmap(file, bitmap, maxKb) == null) {
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    public static String saveResourceImage(Context context, int drawableRes, int maxKb) {
        return saveResourceToFile(context, drawableRes, maxKb);
    }

    public static String createShareImage(Context context, int drawableRes, int maxKb) {
        return saveResourceToFile(context, drawableRes, maxKb);
    }

    public static String drawableToFile(Context context, int drawableRes, int maxKb) {
        return saveResourceToFile(context, drawableRes, maxKb);
    }

    /** The local file a picture address names (a file path or file: address); null for others. */
    public static File getFileFromUrl(String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = url.startsWith("file:") ? new File(Uri.parse(url).getPath()) : new File(url);
        if (!file.exists()) {
            throw new IOException("no file " + url);
        }
        return file;
    }

    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : new File(path).getName();
    }

    /** Adds the picture at path to the device's gallery. */
    public static void insertToGallery(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
