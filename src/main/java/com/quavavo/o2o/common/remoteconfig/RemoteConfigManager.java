/*
 * Keeps a map of app settings read from a JSON file, first from the copy saved in Settings and
 * then from a server. startAppConfigTask schedules AppConfigTask once; the task applies the saved
 * copy and then fetches. On success the body is saved, replaces the map, OnlineParams is rebuilt
 * and listeners are told. On failure listeners are told as well, and the saved copy stays in use.
 */
package com.quavavo.o2o.common.remoteconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.StringRequest;
import com.selsavex.network.microvolley.VolleyError;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.service.BackgroundTaskService;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    public static interface ConfigLoadListener {
        public void onRemoteConfigLoaded();
    }

    private static boolean inited = false;

    /**
     * Maps each top-level JSON key to its value as text; nested objects and arrays are kept as
     * their JSON text, which is why OnlineParams can parse its own entry again.
     */
    private static HashMap<String, String> configs = new HashMap<>();

    /**
     * True once a fetch has ended, whether it succeeded or failed.
     */
    private static boolean remoteConfigLoaded = false;

    private static ArrayList<ConfigLoadListener> listeners = new ArrayList<>();

    public static void startAppConfigTask(Context context) {
        if (inited) {
            Log.w("RemoteConfigManager", "remote config manager already started");
            return;
        }

        inited = true;
        BackgroundTaskService.scheduleTask(context, AppConfigTask.class, null);
    }

    private static void loadSavedConfig() {
        // Applies the last successful download before the network request, so getConfig has values
        // even when the fetch is slow or fails. On the first run no copy is saved and nothing
        // happens.
        String content = Settings.read("REMOTE_CONFIG", null);
        if (!TextUtils.isEmpty(content)) {
            updateConfig(content);
            OnlineParams.init();
        }
    }

    private static void loadConfigError(String msg) {
        Log.e("RemoteConfigManager", "load remote config " + msg);

        remoteConfigLoaded = true;
        // Listeners are copied into an array first, so a listener that removes itself in its
        // callback does not disturb the loop.
        ConfigLoadListener[] lls = new ConfigLoadListener[listeners.size()];
        listeners.toArray(lls);
        for (ConfigLoadListener l : lls) {
            l.onRemoteConfigLoaded();
        }
    }

    private static void remoteConfigLoaded(String configContent) {
        // Saved before parsing, so the loadSavedConfig call on the next start sees this body.
        Settings.save("REMOTE_CONFIG", configContent);
        updateConfig(configContent);

        remoteConfigLoaded = true;
        OnlineParams.init();
        ConfigLoadListener[] lls = new ConfigLoadListener[listeners.size()];
        listeners.toArray(lls);
        for (ConfigLoadListener l : lls) {
            l.onRemoteConfigLoaded();
        }
    }

    private static void updateConfig(String jsonContent) {
        // The old map is dropped even if the new text then fails to parse, which leaves the map
        // empty.
        configs.clear();
        try {
            JSONObject configObj = new JSONObject(jsonContent);
            Iterator<String> it = configObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                configs.put(key, configObj.optString(key));
            }
        } catch (JSONException e) {
            Log.e("RemoteConfigManager", e.getMessage(), e);
        }
    }

    public static String getConfig(String key) {
        return configs.get(key);
    }

    public static boolean isRemoteConfigLoaded() {
        return remoteConfigLoaded;
    }

    public static void addListener(ConfigLoadListener l) {
        listeners.add(l);
    }

    public static void removeListener(ConfigLoadListener l) {
        listeners.remove(l);
    }

    public static class AppConfigTask implements BackgroundTaskService.BTSRunnable {
        @Override
        public void run(Context context, Bundle data) {
            loadSavedConfig();
            String url = UrlProvider.canonicalScheme("http://appservice.example/appconf/appconfig.json");
            QOPENService.execute(new StringRequest(url, new Response.Listener<String>() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(String configContent) {
                    try {
                        // Turns each char back into one byte and decodes those bytes as UTF-8, so
                        // a body that was read as ISO-8859-1 yields its multi-byte text correctly.
                        configContent = new String(configContent.getBytes(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"));
                        remoteConfigLoaded(configContent);
                    } catch (Exception e) {
                        loadConfigError(e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadConfigError(error.getMessage());
                }
            }));
        }
    }
}
