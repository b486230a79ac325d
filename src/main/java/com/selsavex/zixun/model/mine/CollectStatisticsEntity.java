package com.selsavex.zixun.model.mine;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CollectStatisticsEntity {


    /**
     * Maps each key to a count; a key that is absent gives null from get, not 0.
     */
    @SerializedName(value = "statistics_map")
    private HashMap<String, Integer> statisticsMap;

    /**
     * Returns the live map, so changes made by callers affect this entity.
     */
    public HashMap<String, Integer> getStatisticsMap() {
        return statisticsMap;
    }

    public void setStatisticsMap(HashMap<String, Integer> statisticsMap) {
        this.statisticsMap = statisticsMap;
    }
}
