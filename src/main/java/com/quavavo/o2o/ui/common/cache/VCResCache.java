package com.quavavo.o2o.ui.common.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.HashMap;

public class VCResCache extends BaseResCache {

    private File cacheDir;

    public VCResCache(Context context, File dataDir) {
        super(context);
        // Files are named MD5(path) + "-" + version, so a version change yields a new name and old
        // files stay until cleanCache.
        cacheDir = new File(dataDir == null ? mContext.getCacheDir() : dataDir, "local.cache.vc");
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.d("VCResCache", "create resources cache dir failed");
            }
        }
    }

    public synchronized void cleanCache() {
        if (cacheDir != null) {
            try {
                // Cleaning uses the directory chosen in the constructor.
                File cacheDir = this.cacheDir;
                if (cacheDir.exists()) {
                    for (File file : cacheDir.listFiles()) {
                        file.delete();
                    }
                }
            } catch (Exception exp) {
                Log.e("VCResCache", exp.getMessage(), exp);
            }
        }
    }

    public long getSize() {
        long size = 0L;
        if (this.cacheDir != null) {
            File cacheDir = new File(mContext.getCacheDir(), "local.cache.vc");
            if (cacheDir.exists()) {
                File[] files = cacheDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        size += file.length();
                    }
                }
            }
        }
        return size;
    }

    public InputStream loadResource(WebView view, Uri uri, HashMap<String, String> headers) {
        // Only paths listed in the synced config are served; others return null so the WebView
        // loads them itself.
        String version = SyncResCache.getVersion(uri.getPath());
        if (TextUtils.isEmpty(version)) {
            return null;
        } else {
            String urlHash = MD5Util.encode(uri.getPath());
            File cacheFile = null;
            if (cacheDir != null) {
                cacheFile = new File(cacheDir, urlHash + "-" + version);
                if (cacheFile.exists() && cacheFile.canRead()) {
                    try {
                        Log.d("VCResCache", "load local file");
                        return new FileInputStream(cacheFile);
                    } catch (FileNotFoundException exp) {
                        Log.e("VCResCache", exp.getMessage(), exp);
                    }
                }
            }
            // Order: versioned disk file, then matching bundled asset, then network download.
            SyncResCache.PackageResource pkgInfo = SyncResCache.getPackageCache(uri.getPath());
            if (pkgInfo != null) {
                try {
                    Log.d("VCResCache", "load assets");
                    return mContext.getAssets().open(pkgInfo.lp);
                } catch (IOException e) {
                    Log.d("VCResCache", e.getMessage(), e);
                }
            }
            PipedInputStream stream = null;
            if (cacheFile != null) {
                try {
                    // The download writes into the pipe while the WebView reads the other end; an
                    // 8 KB buffer blocks the writer until the reader catches up.
                    stream = new PipedInputStream(1024 * 8);
                    PipedOutputStream pos = new PipedOutputStream(stream);
                    Log.d("VCResCache", "load internet");
                    startWork(uri.toString(), headers, cacheFile, pos, new Callback() {
                        @Override
                        public void onFinish(boolean success, Throwable exp) {
                            if (success) {
                                Log.d("VCResCache", "load success");
                            } else {
                                Log.e("VCResCache", exp.getMessage(), exp);
                            }
                        }
                    });
                } catch (Throwable exp) {
                    Log.e("VCResCache", exp.getMessage(), exp);
                    // A partly written cache file is removed so a later request does not serve it
                    // as complete.
                    deleteFile(cacheFile);
                    stream = null;
                }
            }
            return stream;
        }
    }
}
