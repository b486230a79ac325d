package com.quavavo.o2o.model;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

@Table(name = "last_used_city", version = 1)
public class LastUsedCity {

    @Column(autoincrement = true, primaryKey = true)
    public int id;

    /**
     * Defaults to the moment this object is constructed, in epoch milliseconds.
     */
    @Column
    public long timestamp = System.currentTimeMillis();

    @Column
    public String cityName;

    @Column
    public int cityCode;

    @Column
    public String tag;

    @Column
    public String pinyin;

    public LastUsedCity(){};

    public LastUsedCity(String cityName, int cityCode, String tag, String pinyin){
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.tag = tag;
        this.pinyin = pinyin;
    }

    /**
     * Both name and areaname take cityName. cityCode and timestamp are not carried over into the
     * CityInfo.
     */
    public CityInfo getCityInfo() {
        CityInfo cityInfo = new CityInfo();
        cityInfo.setAreaname(cityName);
        cityInfo.setTag(tag);
        cityInfo.setName(cityName);
        cityInfo.setPinyin(pinyin);
        return cityInfo;
    }
}
