/*
 * Wraps one page of InformationEntity rows, taken from the JSON key records, on top of
 * BaseListEntity. It parcels the base part first and then the rows, and CREATOR rebuilds it
 * through the Parcel constructor.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;
import java.util.List;

/**
 * A page of information rows of one channel.
 */
public class InformationListEntity extends BaseListEntity {

    @SerializedName("records")
    private List<InformationEntity> records;

    public InformationListEntity() {
    }

    /**
     * super(in) must read the base list fields before the rows because writeToParcel writes them
     * in that order. A null records list comes back null.
     */
    protected InformationListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(InformationEntity.CREATOR);
    }

    public List<InformationEntity> getRecords() {
        return records;
    }

    public void setRecords(List<InformationEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }


    public static final Creator<InformationListEntity> CREATOR = new Creator<InformationListEntity>() {
        @Override
        public InformationListEntity createFromParcel(Parcel source) {
            return new InformationListEntity(source);
        }

        @Override
        public InformationListEntity[] newArray(int size) {
            return new InformationListEntity[size];
        }
    };
}
