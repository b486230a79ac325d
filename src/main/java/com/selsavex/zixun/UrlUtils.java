/*
 * Classifies address strings by scheme (any scheme, http, content) and turns content uris into
 * file paths, streams or video frames. getRealPath asks the media store for the DATA column.
 * convert and the String form of getRealPath fall back to the input when no path is found.
 * getStream and createVideoThumbnail open a content uri directly, so they work even where no file
 * path exists.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Addresses of pictures and videos: remote urls, content uris of the media store and file paths,
 * and reading them under scoped storage (Android 10 and later, where other apps' files are reached
 * through content uris only).
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** Any address with a scheme (http, https, content, file ...), as opposed to a bare path. */
    public static boolean isUrl(String s) {
        // The scheme must start with a letter and be followed by ://, so a bare path such as
        // /sdcard/a.jpg is false; an empty or null string is false before the regex runs.
        return !TextUtils.isEmpty(s) && s.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    /** An http or https address. */
    public static boolean isHttpUrl(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        String lower = s.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** A picture already on the server (http or https), which need not be uploaded again. */
    public static boolean isRemote(String s) {
        return isHttpUrl(s);
    }

    public static boolean isContentUri(String s) {
        return !TextUtils.isEmpty(s) && s.startsWith("content://");
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme());
    }

    /** Scoped storage is in force: Android 10 or later without the legacy storage opt-out. */
    public static boolean isSandboxMode() {
        // Environment.isExternalStorageLegacy exists only from Android 10, so the version check
        // must come first; && skips the call on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }

    /** Under scoped storage the picker hands out media-store ids (content uris) instead of paths. */
    public static boolean shouldUseMediaId() {
        return isSandboxMode();
    }

    /** A content uri that the player cannot open as a path. */
    public static boolean needsConversion(String s) {
        return isContentUri(s);
    }

    /** The file path of a content uri (the address itself when it has none). */
    public static String convert(Context context, String s) {
        // A null or empty result, whether from a failed query or a uri without a DATA row, gives
        // back s unchanged, so the caller always has something to open.
        String path = getRealPath(context, Uri.parse(s));
        return TextUtils.isEmpty(path) ? s : path;
    }

    public static String getRealPath(Context context, String s) {
        // Non-content strings, such as http addresses and plain paths, come back as they are,
        // without a query.
        return isContentUri(s) ? getRealPath(context, Uri.parse(s)) : s;
    }

    /** The file path the media store keeps for a content uri, or null. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already holds its path, so no resolver query is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every return and skips closing when query gives
        // null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            // getColumnIndexOrThrow throws when the provider has no DATA column, and the query may
            // throw for a uri the provider rejects; both end as null, like an empty cursor.
            return null;
        }
        return null;
    }

    /** Opens an address: content and file uris through the resolver, others over the network. */
    public static InputStream getStream(Context context, String s) throws IOException {
        Uri uri = Uri.parse(s);
        String scheme = uri.getScheme();
        if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        if ("file".equals(scheme)) {
            return new FileInputStream(new File(uri.getPath()));
        }
        // Everything else goes to java.net.URL, including a bare path with no scheme, which makes
        // it throw MalformedURLException, an IOException. The caller owns the returned stream and
        // must close it.
        return new URL(s).openStream();
    }

    /** The first frame of a video given by path or content uri, or null. */
    public static Bitmap createVideoThumbnail(Context context, String pathOrUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Content uris need the Context overload so that the resolver opens them; paths go to
            // the plain overload.
            if (isContentUri(pathOrUri)) {
                retriever.setDataSource(context, Uri.parse(pathOrUri));
            } else {
                retriever.setDataSource(pathOrUri);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // An unreadable source makes setDataSource or getFrameAtTime throw a RuntimeException,
            // which becomes null.
            return null;
        } finally {
            // release runs on every path, and anything it throws is swallowed so it cannot replace
            // the bitmap or null being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            // Form encoding turns "a b&c" into a+b%26c. UTF-8 is a charset every Java platform
            // must support, so the fallback that returns s is not reached in practice.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
