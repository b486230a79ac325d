package com.quavavo.o2o.ui.common.cache;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.MD5Util;
import com.quavavo.o2o.common.util.NetUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Image cache keyed by the MD5 of the URL path, or of the full URL. A miss is served from a live
 * download.
 */
public class ImgResCache extends BaseResCache {
    // Cache files whose download is still being written by a worker.
    private static final Set<String> sDownloading = Collections.synchronizedSet(new HashSet<String>());

    private File cacheDir;

    public ImgResCache(Context ctx, File cacheRoot) {
        super(ctx);
        // The directory is under cacheRoot when one is given. cleanCache and getSize always use
        // getCacheDir(), so they only match this directory when cacheRoot is null.
        cacheDir = new File(cacheRoot == null ? mContext.getCacheDir() : cacheRoot, "local.cache");

        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.d("ImgResCache", "create resources cache dir failed");
            }
        }
    }

    /**
     * listFiles returns null if the directory cannot be read. The resulting exception is caught
     * and logged.
     */
    public synchronized void cleanCache() {
        try {
            File file = new File(mContext.getCacheDir(), "local.cache");
            if (file.exists()) {
                for (File _file : file.listFiles()) {
                    _file.delete();
                }
            }
        } catch (Exception exp) {
            Log.e("ImgResCache", exp.getMessage(), exp);
        }
    }

    public long getSize() {
        long size = 0;
        File file = new File(mContext.getCacheDir(), "local.cache");
        if (file.exists()) {
            File[] contents = file.listFiles();
            if (contents != null) {
                for (File _file : contents) {
                    size += _file.length();
                }
            }
        }
        return size;
    }

    public InputStream loadResource(WebView view, Uri uri, HashMap<String, String> headers) {
        InputStream in = null;
        // Only paths ending in png, jpg or gif are handled. Any other path returns null, so the
        // WebView loads it itself.
        if (cacheDir != null && uri != null && uri.getPath().matches("^.*\\.(png|jpg|gif)(\\?.+)*$")) {
            try {
                String url = uri.toString();
                // Off Wi-Fi, request the reduced image variant by appending the suffix
                if (Constants.isSwitchWifiMode
                        && uri.toString().contains("images.shop.example")
                        && !NetUtil.isWifi(mContext)
                        && !url.endsWith("!!!.")) {
                    Log.d("ImgResCache", "save flow");
                    url = url + "!!!.";
                }
                // The path-only key is tried first, so URLs that differ only by query share one
                // entry. If that file is missing, the full-URL key is used, and that key is also
                // where a new download is stored.
                String name = MD5Util.encode(Uri.parse(url).getPath());
                File file = new File(cacheDir, name);
                if (!file.exists()) {
                    name = MD5Util.encode(url);
                    file = new File(cacheDir, name);
                }
                final String key = file.getAbsolutePath();
                if (file.exists() && file.canRead() && !sDownloading.contains(key)) {
                    try {
                        return new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        Log.e("ImgResCache", e.getMessage(), e);
                    }
                }

                try {
                    // The caller receives the read end of an 8 KB pipe while the worker fills both
                    // it and the file. If the reader is slow, the download blocks when the buffer
                    // is full.
                    if (!sDownloading.add(key)) {
                        // Already downloading; let the WebView load it itself.
                        return null;
                    }
                    PipedInputStream pi = new PipedInputStream(8 * 1024);
                    in = pi;
                    PipedOutputStream po = new PipedOutputStream(pi);
                    startWork(url, headers, file, po, new Callback() {
                        @Override
                        public void onFinish(boolean success, Throwable error) {
                            sDownloading.remove(key);
                            if (!success) {
                                // error is non-null whenever success is false, because the base
                                // class sets both together.
                                Log.e("ImgResCache", error.getMessage(), error);
                            }
                        }
                    });
                    return in;
                } catch (Throwable e) {
                    Log.e("ImgResCache", url);
                    Log.e("ImgResCache", e.getMessage(), e);
                    deleteFile(file);
                    sDownloading.remove(key);
                }
            } catch (Exception exp) {
                Log.e("ImgResCache", exp.getMessage(), exp);
            }
            in = null;
        }
        return in;
    }
}
