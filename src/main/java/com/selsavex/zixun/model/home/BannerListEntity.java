package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged banner list that also carries its base list state through a Parcel.
 */
public class BannerListEntity extends BaseListEntity {

    private List<BannerAdEntity.BannerBean> records;

    public List<BannerAdEntity.BannerBean> getRecords() {
        return records;
    }

    public void setRecords(List<BannerAdEntity.BannerBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state goes first; the parcel constructor reads it back in the same order.
        super.writeToParcel(dest, flags);
        // A null list is written as a marker and reads back as null.
        dest.writeTypedList(this.records);
    }

    public BannerListEntity() {
    }

    protected BannerListEntity(Parcel in) {
        super(in);
        // Must follow super(in) so the read order matches writeToParcel.
        this.records = in.createTypedArrayList(BannerAdEntity.BannerBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BannerListEntity> CREATOR = new Parcelable.Creator<BannerListEntity>() {
        @Override
        public BannerListEntity createFromParcel(Parcel source) {
            return new BannerListEntity(source);
        }

        @Override
        public BannerListEntity[] newArray(int size) {
            return new BannerListEntity[size];
        }
    };
}
