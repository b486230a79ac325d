package com.selsavex.zixun.model.topic;

import com.google.gson.annotations.SerializedName;

/**
 * Filter label item. Equality is by name only, so the level and selected state never affect
 * matches in collections.
 */
public class TopicFilterItemEntity {
    @SerializedName("level")
    private String mLevel;
    @SerializedName("label_name")
    private String mName;

    /**
     * Local selection state with no serialized name, so it starts false after parsing.
     */
    private boolean mIsSelected;

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    /**
     * Casts without a type check and calls getName() on this object, so a different type or a null
     * name throws.
     */
    @Override
    public boolean equals(Object obj) {
        TopicFilterItemEntity itemEntity = (TopicFilterItemEntity) obj;
        return getName().equals(itemEntity.getName());
    }

    @Override
    public int hashCode() {
        return mName == null ? 0 : mName.hashCode();
    }
}
