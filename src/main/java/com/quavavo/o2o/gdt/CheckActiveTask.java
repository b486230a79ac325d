package com.quavavo.o2o.gdt;

import android.content.Context;
import android.os.Bundle;

import com.selsavex.network.microvolley.HttpHeaderParser;
import com.selsavex.network.microvolley.JsonRequest;
import com.selsavex.network.microvolley.NetworkResponse;
import com.selsavex.network.microvolley.ParseError;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.VolleyError;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.util.AppUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckActiveTask implements BackgroundTaskService.BTSRunnable {
    /**
     * 如果GDT_ACTIVE不为yes就向广点通提交激活数据
     * 收到成功的返回结果（status为000就算激活成功），就将GDT_ACTIVE设为yes
     */
    @Override
    public void run(Context context, Bundle params) {
        // Runs until one success has been recorded; a missing setting counts as "no", so a first
        // run always submits.
        if (!"yes".equals(Settings.read("GDT_ACTIVE", "no"))) {
            // Z writes the numeric offset, e.g. +0800, and the same timestamp is used for both the
            // active and click times.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA);
            try {
                affiliate(
                        "YOUR_GDT_APP_ID",
                        NetUtil.getLocalMacAddress(context),
                        AppUtil.getIMEI(context),
                        sdf.format(new Date()),
                        sdf.format(new Date()),
                        NetUtil.getLocalIpAddress(),
                        "2.8.4",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.e("GDT",s);
                                try {
                                    JSONObject json = new JSONObject(s);
                                    // Only status "000" marks the activation done; any other reply
                                    // leaves it unset, so the next run submits again.
                                    if ("000".equals(json.optString("status"))) {
                                        Settings.save("GDT_ACTIVE", "yes");
                                    }
                                } catch (JSONException e) {
                                    Log.e("GDT",e.getMessage(),e);
                                }
                            }
                        }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void affiliate(final String appId, final String mac,
                           final String ifa,
                           final String activeTime,
                           String click_time,
                           final String ip,
                           final String appVersion,
                           Response.Listener<String> responseListener) {
        // The values are put in unescaped, so a quote inside any of them breaks the JSON. ifa is
        // sent as ifa, udid and user_id.
        String jsonString = String.format(
                "{\"app_id\":\"%s\"," +
                        "\"mac\":\"%s\"," +
                        "\"ifa\":\"%s\"," +
                        "\"udid\":\"%s\"," +
                        "\"active_time\":\"%s\"," +
                        "\"click_time\":\"%s\"," +
                        "\"ip\":\"%s\"," +
                        "\"app_version\":\"%s\"," +
                        "\"user_id\":\"%s\"," +
                        "\"os\":\"android\"}",
                appId, mac, ifa, ifa,
                activeTime, click_time, ip, appVersion, ifa);
        String url = UrlProvider.canonicalScheme(String.format("%s%s", "http://package.homeshop.example", "/package-service/affiliate"));
        // 1 = POST
        JsonRequest<String> re = new JsonRequest<String>(1, url, jsonString, responseListener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("GDT", error.getMessage(), error);
                    }
                }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The body is decoded with the charset from the response headers, and falls back
                // to UTF-8 when there is none.
                try {
                    String jsonString = new String(
                            response.data,
                            HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    return Response.success(jsonString);
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        QOPENService.execute(re);
    }
}
