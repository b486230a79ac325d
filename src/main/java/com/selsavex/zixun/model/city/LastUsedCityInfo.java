package com.selsavex.zixun.model.city;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

@Table(name = "last_used_city", version = 1)
public class LastUsedCityInfo {

    @Column(autoincrement = true, primaryKey = true)
    public int id;
    @Column
    public String cityName;
    @Column
    public String pinyin;
    @Column
    public long timestamp = System.currentTimeMillis();

    public LastUsedCityInfo() {
    }

    public LastUsedCityInfo(String cityName, String pinyin) {
        this.cityName = cityName;
        this.pinyin = pinyin;
    }

    /**
     * Only name and pinyin are carried over; the returned CityInfo keeps id 0 and no group.
     */
    public CityInfo getCityInfo() {
        CityInfo cityInfo = new CityInfo();
        cityInfo.setPinyin(pinyin);
        cityInfo.setCityName(cityName);
        return cityInfo;
    }
}
