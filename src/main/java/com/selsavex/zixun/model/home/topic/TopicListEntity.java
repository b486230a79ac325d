package com.selsavex.zixun.model.home.topic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the "records" array of a topic list response; the class is not Parcelable, so it cannot be
 * put in an Intent or Bundle as a whole.
 */
public class TopicListEntity {

    @SerializedName(value = "records")
    private List<TopicEntity> mList;

    public List<TopicEntity> getList() {
        return mList;
    }

    public void setList(List<TopicEntity> list) {
        mList = list;
    }

}
