package com.selsavex.zixun.model.mine;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CollectStatisticsEntity {


    /**
     * Maps each key to a count; a key that is absent gives null from get, not 0.
     */
    @SerializedName(value = "statistics_map")
    private HashMap<Integer, Integer> statisticsMap;

    /**
     * Returns the live map, so changes made by callers affect this entity.
     */
    public HashMap<Integer, Integer> getStatisticsMap() {
        return statisticsMap;
    }

    public void setStatisticsMap(HashMap<Integer, Integer> statisticsMap) {
        this.statisticsMap = statisticsMap;
    }
}
