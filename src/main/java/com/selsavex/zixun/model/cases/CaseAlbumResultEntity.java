package com.selsavex.zixun.model.cases;

import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示案例，效果图列表返回
 */

public class CaseAlbumResultEntity extends BaseListEntity {

    List<CaseAlbumBean> records;

    public List<CaseAlbumBean> getRecords() {
        return records;
    }

    public void setRecords(List<CaseAlbumBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element by its runtime type, so every CaseAlbumBean must be
        // writable to a Parcel.
        dest.writeList(this.records);
    }

    public CaseAlbumResultEntity() {
    }

    protected CaseAlbumResultEntity(android.os.Parcel in) {
        super(in);
        // A null records list is written as a null list, but it is read back here as an empty
        // ArrayList rather than null.
        this.records = new ArrayList<CaseAlbumBean>();
        in.readList(this.records, CaseAlbumBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaseAlbumResultEntity> CREATOR = new Parcelable.Creator<CaseAlbumResultEntity>() {
        @Override
        public CaseAlbumResultEntity createFromParcel(android.os.Parcel source) {
            return new CaseAlbumResultEntity(source);
        }

        @Override
        public CaseAlbumResultEntity[] newArray(int size) {
            return new CaseAlbumResultEntity[size];
        }
    };
}
