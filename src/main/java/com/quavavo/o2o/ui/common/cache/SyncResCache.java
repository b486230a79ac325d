package com.quavavo.o2o.ui.common.cache;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Process-wide map of resource path to version, plus the bundled assets whose version matches;
 * both maps are guarded by the config lock.
 */
public class SyncResCache {

    private static final HashMap<String, String> config = new HashMap<String, String>();
    private static final HashMap<String, PackageResource> packageCache = new HashMap<String, PackageResource>();

    /**
     * A config.json saved by updateConfig wins over the bundled asset copy; the asset is read only
     * if no saved file could be opened.
     */
    public static void init(Context mContext) {
        InputStream stream = null;
        File cache = getCacheDir(mContext);
        if (cache != null) {
            File config = new File(cache, "config.json");
            if (config.exists()) {
                try {
                stream = new FileInputStream(config);
                } catch (FileNotFoundException exp) {
                    Log.e("SyncResCache", exp.getMessage(), exp);
            }
        }
        }
        if (stream == null) {
            try {
                stream = mContext.getAssets().open("res_cache/config.json");
            } catch (IOException exp) {
                Log.e("SyncResCache", exp.getMessage(), exp);
            }
        }

        if (stream != null) {
            String content = new String(StreamUtil.readAll(stream));
            StreamUtil.safeClose(stream);
            // The file is closed before parsing, so a parse error cannot leak the stream.
            loadConfig(mContext, content);
        }
    }

    private static void loadConfig(Context mContext, String content) {
        synchronized (config) {
            // Both maps are cleared first, so malformed content leaves them empty rather than
            // stale, and readers under the same lock never see a half-built state.
            config.clear();
            packageCache.clear();
            InputStream stream = null;
            try {
                JSONObject origin = JSONObject.parseObject(content);
                for (String key : origin.keySet()) {
                    config.put(key, origin.getString(key));
                }
                stream = mContext.getAssets().open("res_cache/local.json");
                origin = JSONObject.parseObject(new String(StreamUtil.readAll(stream)));
                for (String key : origin.keySet()) {
                    JSONObject cache = origin.getJSONObject(key);
                    String v = cache.getString("v");
                    // A bundled package is used only when its "v" equals the configured version
                    // for the same path; any mismatch drops it so the newer copy is fetched.
                    if (config.containsKey(key) && v != null && v.equals(config.get(key))) {
                        packageCache.put(key, new PackageResource(v, cache.getString("lp")));
                    }
                }
            } catch (Exception e) {
                Log.e("SyncResCache", e.getMessage(), e);
            } finally {
                StreamUtil.safeClose(stream);
            }
        }
    }

    public static String getVersion(String path) {
        synchronized (config) {
            return config.containsKey(path) ? config.get(path) : null;
        }
    }

    public static PackageResource getPackageCache(String path) {
        synchronized (config) {
            return packageCache.containsKey(path) ? packageCache.get(path) : null;
        }
    }


    public static File getCacheDir(Context mContext) {
        File cacheDir = new File(mContext.getCacheDir(), "local.cache.data");
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.d("SyncResCache", "create resources cache dir failed");
                // Null tells callers to skip the disk cache; an existing directory is returned
                // without further checks.
                cacheDir = null;
            }
        }
        return cacheDir;
    }

    /**
     * The new config is loaded into memory even when writing it to disk fails, so it applies for
     * this process but not after restart.
     */
    public static void updateConfig(Context mContext, String content) {
        File cache = getCacheDir(mContext);
        if (cache != null) {
            File config = new File(cache, "config.json");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(config);
                fos.write(content.getBytes());
            } catch (IOException e) {
                Log.e("SyncResCache", e.getMessage(), e);
            } finally {
                StreamUtil.safeClose(fos);
            }
        }
        loadConfig(mContext, content);
    }

    public static class PackageResource {
        public final String v;
        public final String lp;

        private PackageResource(String v, String lp) {
            this.v = v;
            this.lp = lp;
        }
    }
}
