/*
 * Supplies a JavaScript text for injecting into pages. The text comes from memory, otherwise from
 * the copy saved in Settings, otherwise from the share_inject.js asset. startAppConfigTask
 * schedules AppShareJsTAsk at most once per process, and only when no download has been saved
 * today. The task fetches the script, saves it with today's date and swaps it in memory so it
 * takes effect at once.
 */
package com.quavavo.o2o.common.remoteconfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.StringRequest;
import com.selsavex.common.qopenengine.IOUtil;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.service.BackgroundTaskService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class RemoteShareManager {


    private static boolean inited = false;

    private static final Object syncObj = new Object();
    private static String injectShareJs = new String();

    public static String getInjectShareJs() {
        // Double-checked: the cheap outer test skips the lock once a script is held, and the inner
        // test stops a second waiting thread from loading again what the first thread just loaded.
        if (TextUtils.isEmpty(injectShareJs)) {
            synchronized (syncObj) {
                if (TextUtils.isEmpty(injectShareJs)) {
                    injectShareJs = Settings.read("AppShareFn-doc", "");
                    if (TextUtils.isEmpty(injectShareJs)) {
                        Context context = CrashApplication.getInstance().getApplicationContext();
                        InputStream is = null;
                        try {
                            is = context.getAssets().open("share_inject.js");
                            injectShareJs = IOUtil.asString(is, "UTF-8");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            Log.d("RemoteShareManager", "getInjectShareJs: " + injectShareJs);
        }
        return injectShareJs;
    }

    public static class AppShareJsTAsk implements BackgroundTaskService.BTSRunnable {
        @Override
        public void run(Context context, Bundle data) {

            String url = UrlProvider.canonicalScheme("http://appservice.example/appconf/share_inject.js");
            // With a null error listener, a failed fetch saves nothing, so the saved date is not
            // updated and the next start of the process tries again.
            QOPENService.executeSync(new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String configContent) {

                    // Same re-decoding as in RemoteConfigManager: the chars go back to ISO-8859-1
                    // bytes, which are then read as UTF-8.
                    configContent = new String(configContent.getBytes(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"));
                    saveRemoteInjectContent(configContent);
                    com.quavavo.o2o.common.log.Log.d("RemoteShareManager", "AppShareFn inject: " + configContent);
                }


            }, null));
        }
    }

    public static void startAppConfigTask(Context context) {
        if (inited) {
            com.quavavo.o2o.common.log.Log.w("RemoteShareManager", "remote config sahre js started");
            return;
        }


        inited = true;
        long time = System.currentTimeMillis();
        String str = DateUtil.format(time, "yyyy-MM-dd");
        // The saved day is written only by saveRemoteInjectContent, so this check allows at most
        // one successful download per calendar day, even across restarts.
        String lastCkTime = Settings.read("AppShareFn-doc-time");
        //日期不一样，则重新加载
        if (!TextUtils.equals(str, lastCkTime)) {
            BackgroundTaskService.scheduleTask(context, AppShareJsTAsk.class, null);
        }
    }

    public static void saveRemoteInjectContent(String content) {
        long time = System.currentTimeMillis();
        String str = DateUtil.format(time, "yyyy-MM-dd");
        Settings.save("AppShareFn-doc-time", str);
        Settings.save("AppShareFn-doc", content);
        //获取这个文件的内容应该立即生效，不需要等到下次启动
        injectShareJs = content;
    }
}
