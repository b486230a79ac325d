/*
 * Reads the onlineParams entry from RemoteConfigManager as JSON and keeps an HTTPS flag and a list
 * of page names in static fields. init reads whatever config is loaded at that moment, and
 * RemoteConfigManager calls it each time a saved or fetched config is applied.
 */
package com.quavavo.o2o.common.remoteconfig;

import android.text.TextUtils;

import com.quavavo.o2o.common.log.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineParams {
    private static String[] noPullPages;
    private static boolean autoHttps;

    public static String[] getNoPullPages() {
        return noPullPages;
    }

    public static void init() {
        try {
            String config = RemoteConfigManager.getConfig("onlineParams");
            // With no such entry, the earlier values stay as they were.
            if (config == null) {
                return;
            }
            JSONObject onlineParams = new JSONObject(config);
            // optBoolean gives false when the key is absent or not a boolean.
            autoHttps = onlineParams.optBoolean("autohttps");
            parseNoPullPages(onlineParams.optJSONArray("nopullpages"));
        } catch (JSONException e) {
            Log.e("OnlineParams", e.getMessage(), e);
        }
    }

    private static void parseNoPullPages(JSONArray noPullPagesArr) {
        ArrayList<String> pages = new ArrayList<>();
        if (null != noPullPagesArr && noPullPagesArr.length() > 0) {
            for (int i = 0; i < noPullPagesArr.length(); i++) {
                String page = noPullPagesArr.optString(i);
                if (!TextUtils.isEmpty(page)) {
                    pages.add(page);
                }
            }
        }

        // An absent or all-empty array leaves the previous list in place, so getNoPullPages stays
        // null until at least one non-empty page name arrives.
        if (pages.size() > 0) {
            noPullPages = new String[pages.size()];
            pages.toArray(noPullPages);
        }
    }
}
