package com.selsavex.zixun.ui.city;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selsavex.zixun.model.city.CityInfo;
import com.quavavo.o2o.pinyin.PinyinHelper;
import com.quavavo.o2o.widget.sortlistview.CharacterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns city names into pinyin and a one-letter group for the indexed list.
 */
public class CityCompositor {

    private Context context;

    public CityCompositor(Context context) {
        this.context = context;
    }

    /**
     * Grouping runs on a new thread each call and the result is posted to the main looper, so the
     * callback may touch views. With a null callback nothing is computed.
     */
    public void compositeAsync(final List<CityInfo> cities, final Callback2 callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    final List<CityInfo> groups = groupCities(cities);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCitiesReady(groups);
                        }
                    });
                }
            }
        }, "thread-city-compositor").start();
    }

    /**
     * Mutates each CityInfo in place and returns the same objects in input order; a null list
     * gives an empty list.
     */
    public List<CityInfo> groupCities(List<CityInfo> data) {
        List<CityInfo> cities = new ArrayList<>();
        if (data == null) {
            return cities;
        }
        CharacterParser parser = CharacterParser.getInstance();
        String pingyin$;
        CityInfo city;
        for (int i = 0; i < data.size(); i++) {
            city = data.get(i);
            try {
                // If the helper throws anything, or has no entry for the name, the plain character
                // parser is the fallback.
                pingyin$ = PinyinHelper.exec(context, city.getCityName(), "#");
            } catch (Throwable e) {
                pingyin$ = parser.convert(city.getCityName());
            }
            if (pingyin$ == null) {
                pingyin$ = parser.convert(city.getCityName());
            }
            city.setCityPy(pingyin$.toLowerCase());
            // Only the first letter decides the group; for example a pinyin of "beijing" gives
            // group "B", while a leading digit or symbol gives "#". An empty pinyin string would
            // throw here.
            String name = pingyin$.substring(0, 1).toUpperCase();
            if (name.matches("[A-Z]")) {
                city.setGroupName(name.toUpperCase());
            } else {
                city.setGroupName("#");
            }
            cities.add(city);
        }
        return cities;
    }

    public interface Callback2 {
        void onCitiesReady(List<CityInfo> groups);
    }
}
