/*
 * Read-only, with no setters: Gson fills name and pinyin by reflection from keys equal to the
 * field names.
 */
package com.selsavex.zixun.model.city;

/**
 * The city a page opens the city picker with (its open parameters, as JSON): name and pinyin.
 */
public class CityOpenParams {
    private String name;
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
