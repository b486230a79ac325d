/*
 * Holds a named group of topic filter items as parsed by Gson from name and item_list; unlike its
 * neighbours it implements no Parcelable support.
 */
package com.selsavex.zixun.model.topic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of topic filters: its name and its filter items.
 */
public class TopicFilterGroupEntity {

    @SerializedName("name")
    private String name;

    @SerializedName("item_list")
    private List<TopicFilterItemEntity> itemList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TopicFilterItemEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<TopicFilterItemEntity> itemList) {
        this.itemList = itemList;
    }
}
