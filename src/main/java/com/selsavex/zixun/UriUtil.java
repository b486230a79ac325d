/*
 * Tests a string for the content scheme, tells whether scoped storage is in force, and copies a
 * content URI's data into a cache file whose path can then be used like any other file.
 */
package com.selsavex.zixun;

/** Kinds of URI strings, and files for content URIs. */
public final class UriUtil {

    private UriUtil() {
    }

    public static boolean isContentUri(String uri) {
        return uri != null && uri.startsWith("content://");
    }

    /** Whether media is reached by content URIs (scoped storage, Android 10 and later). */
    public static boolean isContentUriEnabled() {
        // Environment.isExternalStorageLegacy exists only from Android 10, so the version check
        // must come first; && skips the call on older devices.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && !android.os.Environment.isExternalStorageLegacy();
    }

    /** A file path for the content URI: its content copied into the app's cache. */
    public static String getFilePathFromUri(android.content.Context context, String uri) {
        // The name comes from the URI's hash, so picking the same URI again reuses one cache file,
        // and REPLACE_EXISTING overwrites it.
        java.io.File file = new java.io.File(context.getCacheDir(), "picked_" + Integer.toHexString(uri.hashCode()));
        try (java.io.InputStream in = context.getContentResolver().openInputStream(android.net.Uri.parse(uri))) {
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure to open or copy, such as a revoked permission, is logged and gives null.
            Logger.e(e.getMessage());
            return null;
        }
    }
}
