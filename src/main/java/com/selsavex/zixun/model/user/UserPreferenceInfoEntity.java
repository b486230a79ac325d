package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Adds house info to the red packet status from BaseRedPacketEntity.
 */
public class UserPreferenceInfoEntity extends BaseRedPacketEntity {
    @SerializedName("house_info")
    private UserLabelEntity houseInfo;

    public UserLabelEntity getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(UserLabelEntity houseInfo) {
        this.houseInfo = houseInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields and the red packet status are written first, then houseInfo.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.houseInfo, flags);
    }

    public UserPreferenceInfoEntity() {
    }

    public UserPreferenceInfoEntity(Parcel in) {
        // Reads in the same order as writeToParcel wrote: inherited fields first, then houseInfo.
        super(in);
        this.houseInfo = in.readParcelable(UserLabelEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserPreferenceInfoEntity> CREATOR = new Parcelable.Creator<UserPreferenceInfoEntity>() {
        @Override
        public UserPreferenceInfoEntity createFromParcel(Parcel source) {
            return new UserPreferenceInfoEntity(source);
        }

        @Override
        public UserPreferenceInfoEntity[] newArray(int size) {
            return new UserPreferenceInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
