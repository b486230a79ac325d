package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds one list of circle icons and parcels nothing else.
 */
public class CircleIconListEntity implements Parcelable {
    @SerializedName("community_icon_list")
    private List<CircleIconEntity> iconList;

    public CircleIconListEntity() {
    }

    public List<CircleIconEntity> getIconList() {
        return iconList;
    }

    public void setIconList(List<CircleIconEntity> iconList) {
        this.iconList = iconList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only field written, so the parcel is just this typed list; a null list reads back as
        // null.
        dest.writeTypedList(this.iconList);
    }

    protected CircleIconListEntity(Parcel in) {
        // Reads the list with CircleIconEntity.CREATOR, so each element must be parcelled by that
        // type.
        this.iconList = in.createTypedArrayList(CircleIconEntity.CREATOR);
    }

    public static final Parcelable.Creator<CircleIconListEntity> CREATOR = new Parcelable.Creator<CircleIconListEntity>() {
        @Override
        public CircleIconListEntity createFromParcel(Parcel source) {
            return new CircleIconListEntity(source);
        }

        @Override
        public CircleIconListEntity[] newArray(int size) {
            return new CircleIconListEntity[size];
        }
    };
}
