package com.selsavex.zixun.model.qjaccount;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

public class InfoLiveResultEntity extends BaseListEntity {
    /**
     * The JSON key is records, though the field and its accessors are named list.
     */
    @SerializedName("records")
    private List<InfoLiveEntity> list;

    public List<InfoLiveEntity> getList() {
        return list;
    }

    public void setList(List<InfoLiveEntity> list) {
        this.list = list;
    }
}
