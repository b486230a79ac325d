package com.selsavex.zixun.model.raiders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the "records" array of a response. The list is null when the key is absent.
 */
public class RaidersStageListEntity {

    @SerializedName("records")
    private List<RaidersStageEntity> mRaidersStageList;

    public List<RaidersStageEntity> getRaidersStageList() {
        return mRaidersStageList;
    }

    public void setRaidersStageList(List<RaidersStageEntity> mRaidersStageList) {
        this.mRaidersStageList = mRaidersStageList;
    }
}
