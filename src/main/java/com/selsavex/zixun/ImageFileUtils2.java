/*
 * Gives many names to a few operations on the util ImageFileUtils. Every save and write method
 * ends in saveToCache, every clear method in deleteCache, readDraft in readFromCache, and every
 * resource-picture method in saveResourceImage. Text entries are stored under the file name
 * fileName derives from the key, so an entry saved under one method name can be read or cleared
 * under any other. The address helpers tell local files from remote ones.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.selsavex.zixun.util.ImageFileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Files of the screens on the app's file helpers ({@link ImageFileUtils}): JSON caches and drafts
 * kept under a key in app-private storage, pictures saved to the cache folders (compressed to a
 * size in KB), resource pictures saved for sharing, and folders measured or cleared.
 */
public final class ImageFileUtils2 {
    private ImageFileUtils2() {
    }

    /**
     * A key like feed/home becomes cache_feed_home, one file name with no folders; feed/home and
     * feed_home therefore share a file, and a null key throws NullPointerException.
     */
    private static String fileName(String key) {
        return "cache_" + key.replace('/', '_');
    }

    /** Keeps the text under the key; false when it could not be written. */
    public static boolean saveToCache(Context context, String json, String key) {
        // A null text is saved as an empty one, so reading it back cannot tell the two apart.
        return ImageFileUtils.writeFile(context, json == null ? "" : json, fileName(key));
    }

    public static boolean saveCache(Context context, String json, String key) {
        return saveToCache(context, json, key);
    }

    public static boolean saveJsonCache(Context context, String json, String key) {
        return saveToCache(context, json, key);
    }

    public static boolean saveRecords(Context context, String json, String key) {
        return saveToCache(context, json, key);
    }

    public static boolean writeDraft(Context context, String json, String key) {
        return saveToCache(context, json, key);
    }

    public static boolean saveToFile(Context context, String json, String key) {
        return saveToCache(context, json, key);
    }

    public static boolean saveListFile(Context context, String json, String key) {
        return saveToCache(context, json, key);
    }

    public static boolean saveJsonToFile(Context context, String json, String key) {
        return saveToCache(context, json, key);
    }

    /** The text kept under the key ("" when there is none). */
    public static String readFromCache(Context context, String key) {
        return ImageFileUtils.readFile(context, fileName(key));
    }

    public static String readDraft(Context context, String key) {
        return readFromCache(context, key);
    }

    public static boolean deleteCache(Context context, String key) {
        return ImageFileUtils.deleteFile(context, fileName(key));
    }

    public static boolean clearCache(Context context, String key) {
        return deleteCache(context, key);
    }

    public static boolean clearRecords(Context context, String key) {
        return deleteCache(context, key);
    }

    public static boolean clearDraft(Context context, String key) {
        return deleteCache(context, key);
    }

    public static boolean clear(Context context, String key) {
        return deleteCache(context, key);
    }

    /** A folder of the app's cache, made when missing. */
    public static File getDir(String name) {
        return new File(ImageFileUtils.getOrCreateDirPath(name));
    }

    /**
     * Another name for getDir; createFile and saveResourceImage use its temp folder.
     */
    public static File getTempDir(String name) {
        return getDir(name);
    }

    /** A new file name in the temp folder. */
    public static File createFile(String name) {
        // Only a File object; nothing is created on disk, and an existing file with the name is
        // neither checked nor removed.
        return new File(getTempDir("temp"), name);
    }

    /** A new picture file (IMG_time.jpg) in the folder. */
    public static File createImageFile(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Saves the bitmap as a JPEG of at most maxKb KB in the folder; null without a bitmap. */
    public static File saveBitmap(File dir, Bitmap bitmap, int maxKb) throws IOException {
        // A null bitmap gives null rather than an exception, which saveResourceImage relies on
        // when decoding fails.
        if (bitmap == null) {
            return null;
        }
        return ImageFileUtils.compressAndSave(dir.getAbsolutePath(), bitmap, maxKb);
    }

    /** Saves a picture resource as a file for sharing; its path, or null. */
    public static String saveResourceImage(Context context, int resId, int maxKb) {
        // decodeResource gives null for a resource that is not a bitmap, such as a vector
        // drawable, and the method then returns null.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        try {
            File file = saveBitmap(getTempDir("temp"), bitmap, maxKb);
            return file == null ? null : file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Like drawableToFile and createShareImage, only another name for saveResourceImage, writing
     * into the temp folder.
     */
    public static String saveResourceToFile(Context context, int resId, int maxKb) {
        return saveResourceImage(context, resId, maxKb);
    }

    public static String drawableToFile(Context context, int resId, int maxKb) {
        return saveResourceImage(context, resId, maxKb);
    }

    public static String createShareImage(Context context, int resId, int maxKb) {
        return saveResourceImage(context, resId, maxKb);
    }

    public static void insertToGallery(Context context, String path) {
        ImageFileUtils.insertImageToGallery(context, path);
    }

    /** The local file an address names (a path or file:// uri), or null for remote ones; reading the path may fail with an IOException, which uploaders catch. */
    public static File getFileFromUrl(String url) throws IOException {
        // Null and addresses UrlUtils.isHttpUrl accepts give null without touching the disk.
        if (url == null || UrlUtils.isHttpUrl(url)) {
            return null;
        }
        String path = url.startsWith("file://") ? Uri.parse(url).getPath() : url;
        File file = new File(path);
        // A path that does not exist also gives null, so callers need one null check.
        return file.exists() ? file : null;
    }

    /** The last part of an address's path. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = url;
        }
        int slash = path.lastIndexOf('/');
        // With no slash the path is returned whole; a trailing slash gives an empty name.
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** Bytes in the folder and all it holds. */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            // A plain file is measured directly, which ends the recursion and lets the method take
            // a single file too.
            return dir.length();
        }
        long size = 0;
        // listFiles is null when the folder cannot be read; such a folder adds nothing.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Example: a folder with a 2 KB file and a subfolder holding a 3 KB file sums to
                // 5120 bytes.
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static void deleteFolder(File dir) {
        if (dir != null && dir.exists()) {
            ImageFileUtils.deleteRecursively(dir);
        }
    }
}
