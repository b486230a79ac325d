package com.quavavo.o2o.index;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.util.db.QuavavoDBHelper;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CityListService {
    private SimpleOrmSQLiteHelper sqLiteHelper = QuavavoDBHelper.getInstance();

    /**
     * Returns true only when the table holds at least one city; any query failure counts as not
     * loaded.
     */
    public boolean cityLoaded() {
        boolean r = false ;
        try {
            ArrayList<CityInfo> list = sqLiteHelper.query(CityInfo.class).toList();
            if(list!=null && list.size()>0){
                r = true ;
            }
        }catch (Throwable e){

        }
        return r ;
    }

    public void requestData(final Activity ctx, boolean showLoading, final DefaultListener listener) {
        String url = "http://h5.m.homeshop.example/city/get_all_city";
        QPIManager.asyncHTTPRequest(ctx, url, null, new ApiResultListener() {

            @Override
            public void onResult(QOpenResult result) {
                // Failed or empty responses are dropped without calling the listener.
                if (result.success() && !TextUtils.isEmpty(result.rawResponse)) {

                    try {
                        JSONObject obj = JSON.parseObject(result.rawResponse);
                        JSONArray listJSON = obj.getJSONArray("list");
                        List<CityInfo> cityList = getCityList(listJSON);
                        // The table is cleared only after parsing succeeds, so a malformed reply
                        // leaves the old cities in place. An error during the insert can still
                        // leave the table partly filled.
                        sqLiteHelper.clear(CityInfo.class);
                        sqLiteHelper.insertAll(cityList.toArray(new CityInfo[cityList.size()]));
                        if (listener != null) {
                            listener.onResponse(obj.toJSONString());
                        }
                    } catch (Throwable e) {
                        Log.e("CityService",e.getMessage(),e);
                        if (listener != null) {
                            // On failure the listener gets the literal "error" rather than JSON.
                            listener.onResponse("error");
                        }
                    }

                }
            }
        }, showLoading);

    }

    private List<CityInfo> getCityList(JSONArray jsonArray) {
        List<CityInfo> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each element has to be a JSON object; anything else throws, and the caller reports
            // that as "error".
            JSONObject obj = (JSONObject) jsonArray.get(i);
            CityInfo bean = new CityInfo();
            bean.setAreaname(obj.getString("area_name"));
            bean.setTag(obj.getString("areaflag"));
            bean.setAlias(obj.getString("alias"));
            list.add(bean);
        }
        return list;
    }
}
