package com.selsavex.zixun.model.topic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the filter response, holding the label category groups.
 */
public class TopicFilterListEntity {
    /**
     * Stays null when the response lacks this key.
     */
    @SerializedName("label_category_list")
    private List<TopicFilterGroupEntity> mGroupList;

    public List<TopicFilterGroupEntity> getGroupList() {
        return mGroupList;
    }

    public void setGroupList(List<TopicFilterGroupEntity> groupList) {
        mGroupList = groupList;
    }
}
