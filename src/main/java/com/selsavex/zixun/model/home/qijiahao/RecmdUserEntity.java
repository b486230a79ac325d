package com.selsavex.zixun.model.home.qijiahao;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Extends BaseListEntity, whose parceled fields come first in the stream, before records.
 */
public class RecmdUserEntity extends BaseListEntity {


    private List<RecmdUserBean> records;

    public List<RecmdUserBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecmdUserBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must be written before records, because the Parcel constructor
        // calls super(in) before reading the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public RecmdUserEntity() {
    }

    protected RecmdUserEntity(Parcel in) {
        // super(in) has to run first and consume exactly what super.writeToParcel wrote, or the
        // list read would start at the wrong offset.
        super(in);
        this.records = in.createTypedArrayList(RecmdUserBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that unparceling produces RecmdUserEntity rather than the base type with
     * its records dropped.
     */
    public static final Parcelable.Creator<RecmdUserEntity> CREATOR = new Parcelable.Creator<RecmdUserEntity>() {
        @Override
        public RecmdUserEntity createFromParcel(Parcel source) {
            return new RecmdUserEntity(source);
        }

        @Override
        public RecmdUserEntity[] newArray(int size) {
            return new RecmdUserEntity[size];
        }
    };
}
