/*
 * Holds one category of a guide stage, parsed from id and name, and doubles as a tab entry through
 * JiaTabEntity, where name is the tab title and no icon addresses are given.
 */
package com.selsavex.zixun.model.raiders;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.widget.slidingtab.JiaTabEntity;
import com.google.gson.annotations.SerializedName;

/**
 * A category of a decoration-guide stage.
 */
public class RaidersCategoryEntity implements Parcelable, JiaTabEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public RaidersCategoryEntity() {
    }

    /**
     * Reads id then name, mirroring writeToParcel; RaidersStageEntity rebuilds its category list
     * through the CREATOR below, which calls this.
     */
    protected RaidersCategoryEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns name, so setName also changes the tab title.
     */
    @Override
    public String getTabTitle() {
        return name;
    }

    /**
     * Always null for both the selected and unselected icon URL; the category carries only its
     * title.
     */
    @Override
    public String getTabSelectedIconUrl() {
        return null;
    }

    @Override
    public String getTabUnselectedIconUrl() {
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }


    public static final Creator<RaidersCategoryEntity> CREATOR = new Creator<RaidersCategoryEntity>() {
        @Override
        public RaidersCategoryEntity createFromParcel(Parcel source) {
            return new RaidersCategoryEntity(source);
        }

        @Override
        public RaidersCategoryEntity[] newArray(int size) {
            return new RaidersCategoryEntity[size];
        }
    };
}
