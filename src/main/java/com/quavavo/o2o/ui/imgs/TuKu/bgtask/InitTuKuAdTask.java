package com.quavavo.o2o.ui.imgs.TuKu.bgtask;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.StringRequest;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.ui.imgs.TuKu.utils.TuAd;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Fetches the gallery ad config once and stores the big image, mt and tt ad entries through TuAd.
 */
public class InitTuKuAdTask implements BackgroundTaskService.BTSRunnable {
    private final static String TAG = InitTuKuAdTask.class.getSimpleName();

    @Override
    public void run(Context context, Bundle params) {
        String url = String.format(Locale.getDefault(), "%s://%s", "https", "appservice.example/app/proxy/tuku");
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // 按 UTF-8 重新解码响应内容
                String content = new String(response.getBytes(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"));
                // A missing "big" object or non-JSON body throws here inside the listener; nothing
                // past this point runs.
                JSONObject jsObj = JSON.parseObject(content);
                // 大图
                JSONObject bigObj = jsObj.getJSONObject("big");
                String imgUrl = bigObj.getString("img"); // 图片地址
                String link = bigObj.getString("hrefurl"); // 图片点击链接地址
                String title = bigObj.getString("tjjj"); // 图片描述

                // Argument order is link, image url, title, unlike the order they are read in.
                TuAd.saveAdFoodLink(link, imgUrl, title);

                // 美图广告
                String mtArr = jsObj.getString("mt");
                TuAd.saveMtAd(mtArr);

                // 套图广告
                String ttArr = jsObj.getString("tt");
                TuAd.saveTtAd(ttArr);

                Log.d(TAG, "InitTuKuAdTask content: " + content);
            }

        }, null);

        // Runs synchronously, so this blocks the calling background thread until the request
        // finishes; the error listener is null.
        QOPENService.executeSync(request);
    }
}
