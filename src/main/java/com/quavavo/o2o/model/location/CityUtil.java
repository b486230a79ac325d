package com.quavavo.o2o.model.location;

import android.content.Context;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.model.LastUsedCity;
import com.quavavo.o2o.util.db.QuavavoDBHelper;

import java.util.HashMap;

public class CityUtil {

    /**
     * Records the city in the last-used table keyed by tag, then stores name and tag in temp data.
     * An existing row only gets its timestamp refreshed; a new row is inserted with timestamp 0.
     */
    public static void saveCity(Context context, DataManager dataManager, CityInfo cityInfo){
        String city = cityInfo.getAreaname();
        String cityTag = cityInfo.getTag();
        LastUsedCity lastCityName = (LastUsedCity) QuavavoDBHelper.getInstance().query(LastUsedCity.class).where("tag", cityInfo.getTag(), "=").
                first();
        if (lastCityName!=null){
            lastCityName.timestamp = System.currentTimeMillis();
            QuavavoDBHelper.getInstance().update(lastCityName);
        }else {
			QuavavoDBHelper.getInstance().insert(new LastUsedCity(cityInfo.getAreaname(), 0, cityInfo.getTag(), cityInfo.getPinyin()));
        }

        // Keys "CITYNAME" and "TAG" are what saveTempData receives; both come from the same
        // cityInfo as the table row.
        HashMap<String, String> tags = new HashMap<String, String>();

        tags.put("CITYNAME", city);
        tags.put("TAG", cityTag);
        dataManager.saveTempData(tags);
    }
}
