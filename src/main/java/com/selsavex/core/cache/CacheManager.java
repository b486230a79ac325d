package com.selsavex.core.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selsavex.core.AppEnv;
import com.quavavo.o2o.a.log.Logger;
import com.jakewharton.disklrucache.DiskLruCache;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheManager {
    private static volatile CacheManager instance = null;
    private DiskLruCache diskCache;

    /**
     * Double-checked locking; volatile makes sure other threads see a fully built instance.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Needs AppEnv.init first. If under 10 MB is usable or open fails, diskCache stays null and
     * put does nothing.
     */
    private CacheManager() {
        File diskCacheDir = getDiskCacheDir(AppEnv.getInstance().getContext(), "responses");
        if (!diskCacheDir.exists()) {
            Logger.debug("CacheManager", "!diskCacheDir.exists() --- diskCacheDir.mkdirs()=" + diskCacheDir.mkdirs());
        }
        if(diskCacheDir.getUsableSpace() > 10 *1024*1024) {
            try {
                // The version code is the cache version, so a new app version discards old
                // entries; 10 * 1024 * 1024 = 10485760 bytes cap.
                diskCache = DiskLruCache.open(diskCacheDir, getAppVersionCode(AppEnv.getInstance().getContext()), 1, 10 *1024*1024);
                Logger.debug("CacheManager", "mDiskLruCache created");
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Keys are hashed with md5 so any string maps to a valid file name; a single value slot (index
     * 0).
     */
    public void put(String key, String value) {
        if (diskCache == null) {
            return;
        }
        //得到一个OutputStream对象
        DiskLruCache.Editor editor;
        OutputStream os = null;
        try{
            // edit can return null while another edit of the same key is in progress; the value
            // is then not written.
            editor = diskCache.edit(md5(key));
            if (editor == null) {
                return;
            }
            os = editor.newOutputStream(0);

            // Encodes with the platform default charset, unlike md5, which uses UTF-8.
            os.write(value.getBytes());
            os.flush();
            //提交并关闭编辑
            editor.commit();
            diskCache.flush();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {

            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {

                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    private File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * Lowercase hex, 32 chars; padding keeps bytes below 0x10 two digits, e.g. 0x0a gives "0a".
     * Falls back to the raw string on failure.
     */
    public static String md5(String string) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes("UTF-8"));
            StringBuilder hash = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int i = b & 0xFF;
                if (i < 0x10) hash.append('0');
                hash.append(Integer.toHexString(i));
            }
            return hash.toString();
        } catch (NoSuchAlgorithmException|UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return string;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    private int getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return 0;
            }
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return versionCode;

    }
}
