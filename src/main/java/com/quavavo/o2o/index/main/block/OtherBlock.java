/*
 * Caches the ad blocks keyed "1476" and "1478" per city without showing anything. Each load writes
 * both entries in one saveTempData call, storing each ad's JSON or an empty string when it is
 * absent. cityTag is refreshed on city change, so later loads write to the new city's keys.
 */
package com.quavavo.o2o.index.main.block;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.main.BaseBlock;
import com.quavavo.o2o.index.main.model.Advertising;

import java.util.HashMap;
import java.util.Map;

public class OtherBlock extends BaseBlock<View> {
    private DataManager dataManager;
    /**
     * Read at construction and on every city change; every cache key is built from it.
     */
    private String cityTag;

    public OtherBlock(Context mContext, View rootView) {
        super(mContext, null, "1476", "1478");
        dataManager = DataManager.getInstance();
        cityTag = dataManager.readCityTag();
    }

    @Override
    synchronized protected void onAdBlocksLoaded(Map<String, Advertising> adsMap) {
        super.onAdBlocksLoaded(adsMap);
        String[] keys = new String[]{"1476", "1478"};
        HashMap<String,String> map_values = new HashMap<>();

        String value = "";//设置缓存
        for (String key : keys) {
            Advertising ad = adsMap.get(key);
            // Reset on each pass so an absent entry stores an empty string rather than the
            // previous key's JSON.
            value = "";
            if (ad != null) {
                value = JSON.toJSONString(ad);
            }
            // Keys take the form cityTag-OtherBlock-id, so a tag "x" with key "1476" gives
            // "x-OtherBlock-1476".
            map_values.put(cityTag+"-OtherBlock-"+key,value);
            Log.d(TAG,cityTag+"-OtherBlock-"+key + " :" +value);
        }

        dataManager.saveTempData(map_values);


    }

    @Override
    synchronized protected void onCityChanged(String new_city) {
        super.onCityChanged(new_city);
        // Re-read after the base handling so the next onAdBlocksLoaded writes under the new city's
        // tag.
        cityTag = dataManager.readCityTag();
    }
}
