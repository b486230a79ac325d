package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the list under the JSON key "community_list". The Parcel holds only this list, so its
 * write and read must both stay typed lists of CommunityItemBean.
 */
public class CommunityCategoryEntity implements Parcelable {

    @SerializedName("community_list")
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
        // writeTypedList also handles a null list, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.list);
    }

    public CommunityCategoryEntity() {
    }

    protected CommunityCategoryEntity(Parcel in) {
        this.list = in.createTypedArrayList(CommunityItemBean.CREATOR);
    }

    public static final Parcelable.Creator<CommunityCategoryEntity> CREATOR = new Parcelable.Creator<CommunityCategoryEntity>() {
        @Override
        public CommunityCategoryEntity createFromParcel(Parcel source) {
            return new CommunityCategoryEntity(source);
        }

        @Override
        public CommunityCategoryEntity[] newArray(int size) {
            return new CommunityCategoryEntity[size];
        }
    };
}
