package com.quavavo.o2o.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.service.BackgroundTaskService;

import java.util.HashMap;

/**
 * For a logged-in user, caches the ids of favourited sets and the URLs of single pictures as one
 * comma-joined string and broadcasts it.
 */
public class LoadCollectTask implements BackgroundTaskService.BTSRunnable {

    @Override
    public void run(Context context, Bundle bundle) {
        try {
            if (DataManager.getInstance().isLogin()) {
                JSONObject param = new JSONObject();
                param.put("m", "jia");
                param.put("c", "contentlist_new");
                param.put("a", "get_user_pic_favorite");
                param.put("userid", DataManager.getInstance().readTempData("id"));
                param.put("from", "java");
                param.put("i", "12488");
                param.put("no_img", "1");
                // The request asks for the user's picture favourites via m/c/a routing fields.
                QOpenResult openResult = QOPENService.callSignServiceSync("zx/v2/tuku", param.toString(), null);
                if (openResult.success()) {
                    try {
                        // Parsed from rawResponse with fastjson, not from msg_plaintext.
                        JSONObject jsonobject = JSON.parseObject(openResult.rawResponse);
                        if(jsonobject != null){
                            Log.d("collect data: ", jsonobject.toString());
                            JSONArray taotuArray = jsonobject.getJSONArray("taotu");
                            JSONArray singleArray = jsonobject.getJSONArray("single");
                            StringBuffer keysBuff = new StringBuffer();
                            if (taotuArray != null && taotuArray.size() > 0) {
                                for (int i = 0; i < taotuArray.size(); i++) {
                                    try {
                                        // Entries lacking an "id" or not being objects are skipped
                                        // individually, so one bad item does not drop the list.
                                        keysBuff.append(taotuArray.getJSONObject(i).getString("id")).append(",");
                                    } catch (Throwable tx) {
                                        //no op...
                                    }
                                }
                            }

                            if (singleArray != null && singleArray.size() > 0) {
                                for (int i = 0; i < singleArray.size(); i++) {
                                    try {
                                        // Single pictures contribute their pic_url, not an id, so
                                        // the joined string mixes ids and URLs.
                                        keysBuff.append(singleArray.getJSONObject(i).getString("pic_url")).append(",");
                                    } catch (Throwable tx) {
                                        //no op...
                                    }
                                }
                            }

                            // Drops the trailing separator; e.g. "a,b," becomes "a,b". An empty
                            // result stays "".
                            if (keysBuff.toString().endsWith(",")) {
                                keysBuff.deleteCharAt(keysBuff.length() - 1);
                            }
                            HashMap<String, String> map = new HashMap<>();
                            // The key is scoped by user id, so each account keeps its own
                            // collection cache.
                            map.put(CACHE_COLLECT_KEY + DataManager.getInstance().readTempData("id"), keysBuff.toString());
                            DataManager.getInstance().saveTempData(map);
                            Intent intent = new Intent(context.getPackageName() + CACHE_COLLECT_KEY + ".receiver");
                            intent.putExtra(CACHE_COLLECT_KEY + ".DATA", keysBuff.toString());
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        }
                    } catch (Throwable tx) {
                    }

                }
            }
        } catch (Throwable tx) {
            Log.e("LoadCollectTask", tx.getMessage(), tx);
        }
    }

    private final static String CACHE_COLLECT_KEY = "cache.collect.key";
}
