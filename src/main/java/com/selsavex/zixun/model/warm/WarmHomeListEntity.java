/*
 * Extends BaseListEntity with a list of warm-home categories and a link string, both parceled
 * after whatever the parent writes. writeToParcel calls super first and the Parcel constructor
 * calls super(in) first. The parent's data therefore sits at the front of the parcel, followed by
 * records and then warmHomeLink, read back in matching order.
 */
package com.selsavex.zixun.model.warm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

public class WarmHomeListEntity extends BaseListEntity {
    private List<WarmHomeBean> records;

    @SerializedName("warm_home_link")
    private String warmHomeLink;

    public List<WarmHomeBean> getRecords() {
        return records;
    }

    public void setRecords(List<WarmHomeBean> records) {
        this.records = records;
    }

    public String getWarmHomeLink() {
        return warmHomeLink;
    }

    public void setWarmHomeLink(String warmHomeLink) {
        this.warmHomeLink = warmHomeLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public WarmHomeListEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first, because super(in) in the Parcel constructor consumes the
        // parent's data before records and warmHomeLink are read.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
        dest.writeString(this.warmHomeLink);
    }

    protected WarmHomeListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(WarmHomeBean.CREATOR);
        this.warmHomeLink = in.readString();
    }

    public static final Parcelable.Creator<WarmHomeListEntity> CREATOR = new Parcelable.Creator<WarmHomeListEntity>() {
        @Override
        public WarmHomeListEntity createFromParcel(Parcel source) {
            return new WarmHomeListEntity(source);
        }

        @Override
        public WarmHomeListEntity[] newArray(int size) {
            return new WarmHomeListEntity[size];
        }
    };
}
