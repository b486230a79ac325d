/*
 * Clears and measures the web view's stored data. Clearing removes every cookie and all web
 * storage data, then deletes the app-private "webview" directory tree. Measuring sums the file
 * lengths under that same directory. Both walk the tree depth-first, so a directory's contents are
 * handled before the directory itself.
 */
package com.quavavo.o2o.ui.common.webview;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

/**
 * webview 缓存
 */
public class WebViewCacheManager {

    /**
     * clear cache
     * @param context
     */
    public static void clearCache(Context context) {
        CookieManager.getInstance().removeAllCookie();
        WebStorage.getInstance().deleteAllData();
        // getDir creates the directory if it is missing, so the recursive delete always starts
        // from a folder that exists.
        File dir = context.getDir("webview", Context.MODE_PRIVATE);
        delete(dir);
    }

    /**
     * delete file
     * @param file
     */
    private static void delete(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                // directory
                File[] files = file.listFiles();
                // Children are deleted first because File.delete only removes an empty directory.
                for (File f : files) {
                    delete(f);
                }
            }
            // delete file
            file.delete();
        }
    }

    /**
     * 获取缓存的大小
     * @param context
     * @return
     */
    public static long getCacheSize(Context context) {
       return sizeFile(context.getDir("webview", Context.MODE_PRIVATE));
    }

    /**
     * 获取某个文件的大小
     * @param file
     * @return
     */
    private static long sizeFile(File file){
        long size = 0L;
        if(!file.exists()){
            // 文件不存在
            return size;
        }
        if(file.isDirectory()){
            // 文件夹
            File[] files = file.listFiles();
            for (File f : files) {
                // A directory adds nothing itself; only regular file lengths count, so a folder
                // holding files of 10 and 20 bytes gives 30.
                size += sizeFile(f);
            }
            return size;
        }
        size = file.length();
        return  size;
    }
}
