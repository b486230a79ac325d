package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 专题
 *
 */

public class SpecailListEntity extends BaseEntity implements Parcelable {


    /**
     * createTypedArrayList restores this as an ArrayList whatever List type was set.
     */
    private List<SpecailSimpleEntity> records;


    public SpecailListEntity() {
    }

    public List<SpecailSimpleEntity> getRecords() {
        return records;
    }

    public void setRecords(List<SpecailSimpleEntity> records) {
        this.records = records;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state comes before records, mirroring super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    protected SpecailListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(SpecailSimpleEntity.CREATOR);
    }

    public static final Creator<SpecailListEntity> CREATOR = new Creator<SpecailListEntity>() {
        @Override
        public SpecailListEntity createFromParcel(Parcel source) {
            return new SpecailListEntity(source);
        }

        @Override
        public SpecailListEntity[] newArray(int size) {
            return new SpecailListEntity[size];
        }
    };
}
