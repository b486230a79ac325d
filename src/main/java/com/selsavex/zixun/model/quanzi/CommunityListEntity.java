package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the list under the JSON key "community_new_list". The Parcel layout is the typed list
 * alone, the same as CommunityCategoryEntity.
 */
public class CommunityListEntity implements Parcelable {

    @SerializedName("community_new_list")
    private List<CommunityItemBean> list;

    public List<CommunityItemBean> getList() {
        return list;
    }

    public void setList(List<CommunityItemBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list round-trips as null, and an empty list comes back as an empty list.
        dest.writeTypedList(this.list);
    }

    public CommunityListEntity() {
    }

    protected CommunityListEntity(Parcel in) {
        this.list = in.createTypedArrayList(CommunityItemBean.CREATOR);
    }

    public static final Parcelable.Creator<CommunityListEntity> CREATOR = new Parcelable.Creator<CommunityListEntity>() {
        @Override
        public CommunityListEntity createFromParcel(Parcel source) {
            return new CommunityListEntity(source);
        }

        @Override
        public CommunityListEntity[] newArray(int size) {
            return new CommunityListEntity[size];
        }
    };
}
