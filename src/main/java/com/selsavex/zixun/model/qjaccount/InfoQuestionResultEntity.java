package com.selsavex.zixun.model.qjaccount;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Wraps one page of questions; the list is read from the JSON key "records", not "list".
 */
public class InfoQuestionResultEntity extends BaseListEntity {
    @SerializedName("records")
    private List<InfoQuestionEntity> list;

    public List<InfoQuestionEntity> getList() {
        return list;
    }

    public void setList(List<InfoQuestionEntity> list) {
        this.list = list;
    }
}
