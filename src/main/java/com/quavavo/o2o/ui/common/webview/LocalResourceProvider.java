/*
 * Loads one bundled script from the app assets into a static field so later callers can read it
 * without touching assets again. init must run first; until then getDomHelpJs returns null.
 */
package com.quavavo.o2o.ui.common.webview;

import android.content.Context;
import android.content.res.AssetManager;

import com.quavavo.o2o.common.util.StreamUtil;

import java.io.InputStream;

/**
 * 局部资源内容管理器
 */
public class LocalResourceProvider {
    /**
     * domhelp js 文件内容
     */
    private static String domHelpJs;

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        // If opening or reading the asset fails, the loader logs the error and the field holds an
        // empty string rather than null.
        domHelpJs = loadAssetsString(context.getResources().getAssets(), "quavavo/domhelp.js");
    }

    /**
     * 加载资源文件
     * @param assets
     * @param assetsName
     * @return
     */
    private static String loadAssetsString(AssetManager assets, String assetsName) {
        InputStream stream = null;
        try {

            stream = assets.open(assetsName);
            byte[] buff = StreamUtil.readAll(stream);
            // The bytes are decoded with the platform default charset.
            return new String(buff);
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            // The stream is closed on both the success and failure paths; it starts as null so a
            // throwing open() still reaches this line without a stream.
            StreamUtil.safeClose(stream);
        }
        return "";

    }

    /**
     * 获取 domhelp js
     * @return
     */
    public static String getDomHelpJs() {
        return domHelpJs;
    }
}
