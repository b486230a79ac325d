package com.selsavex.zixun;

import android.content.Context;

import java.io.File;

/** Files the app keeps in its cache folder. */
public final class FileCacheUtils {

    private FileCacheUtils() {
    }

    /** The cache file of the name (which may start with "/"). */
    public static File getCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
