package com.selsavex.zixun.model.raiders;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Wraps the "records" array of a response. The list is null when the key is absent.
 */
public class RaidersStageListEntity {

    @c_2(a = "records")
    private List<RaidersStageEntity> mRaidersStageList;

    public List<RaidersStageEntity> getRaidersStageList() {
        return mRaidersStageList;
    }

    public void setRaidersStageList(List<RaidersStageEntity> mRaidersStageList) {
        this.mRaidersStageList = mRaidersStageList;
    }
}
