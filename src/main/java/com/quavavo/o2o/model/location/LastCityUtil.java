package com.quavavo.o2o.model.location;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.AppConfig;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.model.main.Areas;
import com.quavavo.o2o.model.tuangou.SortModelBean;
import com.quavavo.o2o.util.db.QuavavoDBHelper;

import info.zenrovik.orm.QueryAble;
import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a three-slot most-recent-city history in AppConfig under last_used_city (newest),
 * last_used_city_2 and last_used_city_3.
 */
public class LastCityUtil {

    /**
     * Always writes CITYNAME, TAG and CITYCODE; the history only shifts when the chosen city is
     * not already among the three slots (case-insensitive).
     */
    public static void saveCity(Context context,AppConfig config,SortModelBean sortModelBean){

        String areaname = sortModelBean.getAreaname();
        String tag = sortModelBean.getTag();
        int cityCode = getCityCode(context,areaname);
        HashMap<String, String> map = new HashMap<>();
        map.put("CITYNAME", areaname);
        map.put("TAG", tag);
        map.put("CITYCODE", String.valueOf(cityCode));

        String str1 = config.getString("last_used_city_3");
        String str2 = config.getString("last_used_city_2");
        String str3 = config.getString("last_used_city");
        SortModelBean bean1 = "".equals(str3) ? null : JSON.parseObject(str3,SortModelBean.class);
        SortModelBean bean2 = "".equals(str2) ? null : JSON.parseObject(str2,SortModelBean.class);
        SortModelBean bean3 = "".equals(str1) ? null : JSON.parseObject(str1,SortModelBean.class);

        // Distinct placeholders for empty slots so an empty slot never matches the chosen name.
        String cityName1 = bean1 == null ? "c" : bean1.getAreaname();
        String cityName2 = bean2 == null ? "b" : bean2.getAreaname();
        String cityName3 = bean3 == null ? "a" : bean3.getAreaname();

        if (!areaname.equalsIgnoreCase(cityName1) && !areaname.equalsIgnoreCase(cityName2) && !areaname.equalsIgnoreCase(cityName3)){
            // With both newer slots filled, each moves down one place and the oldest entry in slot
            // 3 is dropped.
            if (!TextUtils.isEmpty(str3) &&
                    !TextUtils.isEmpty(str2)) {
                try {
                    JSONObject cityjson2 = new JSONObject(str2);
                    JSONObject cityjson3  = new JSONObject(str3);
                    String value3 = cityjson2.toString();
                    String value2 = cityjson3.toString();
                    map.put("last_used_city_3", value3);
                    map.put("last_used_city_2", value2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.error("CCA", e.getMessage(), e);
                    // A slot that fails to parse is cleared rather than carried down.
                    map.put("last_used_city_3", "");
                    map.put("last_used_city_2", "");
                }
            }else{
                // With only slot 1 filled, it moves to slot 2 and slot 3 is left as stored.
                if (!TextUtils.isEmpty(str3) &&
                        TextUtils.isEmpty(str2)) {
                    try {
                        JSONObject cityjsonjson3  = new JSONObject(str3);
                        String value2 = cityjsonjson3.toString();
                        map.put("last_used_city_2", value2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.error("CCA", e.getMessage(), e);
                        map.put("last_used_city_2", "");
                    }
                }
            }
            // The chosen city always becomes the newest entry when the history shifts.
            String cityInfo = JSON.toJSONString(sortModelBean).toString();
            map.put("last_used_city", cityInfo);
        }

        config.saveMap(map);
    }

    /**
     * Falls back to 10001 when no area matches or the lookup throws.
     */
    public static int getCityCode(Context context,final String areaname) {
        int areacode = 10001;
        String name = areaname;
        // A trailing "市" is stripped so a prefix LIKE match finds the area, e.g. "杭州市" queries
        // "杭州%".
        if (name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        SimpleOrmSQLiteHelper quavavoDBHelper = QuavavoDBHelper.getInstance();
        try {
            QueryAble<Areas> queryAble = quavavoDBHelper.query(Areas.class).where("name", name + "%", " like").and("parent", "0", "<>");
            List<Areas> areas = queryAble.toList();
            queryAble.close();
            // get(0) throws on an empty list; the catch below then returns the 10001 fallback.
            if (areas != null && areas.get(0) != null) {
                for (int i = 0; i < areas.size(); i++) {
                    // The query already excludes parent 0, so the first row is normally the one
                    // returned.
                    if (areas.get(i).getParent() != 0) {
                        return areas.get(i).getCode();
                    }
                }
                return areas.get(0).getCode();
            }
        } catch (Exception e) {
            Logger.error("CCA", e.getMessage(), e);
            e.printStackTrace();
        }
        return areacode;
    }
}
