package com.selsavex.zixun.model.qjaccount;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Wraps one page of answers; the list is read from the JSON key "records", not "list".
 */
public class InfoAnswerResultEntity extends BaseListEntity {
    @SerializedName("records")
    private List<InfoAnswerEntity> list;

    public List<InfoAnswerEntity> getList() {
        return list;
    }

    public void setList(List<InfoAnswerEntity> list) {
        this.list = list;
    }
}
