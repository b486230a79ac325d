package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * List page of 3D collections; paging fields are parcelled by the base list entity.
 */
public class Collect3DResult extends BaseListEntity {

    /**
     * Package-private and unannotated, so Gson fills it from the JSON key "records".
     */
    List<Collect3DEntity> records;

    public List<Collect3DEntity> getRecords() {
        return records;
    }

    public void setRecords(List<Collect3DEntity> records) {
        this.records = records;
    }

    public Collect3DResult() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base list fields are written before the records, and the constructor reads them in
        // that same order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    protected Collect3DResult(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(Collect3DEntity.CREATOR);
    }

    public static final Parcelable.Creator<Collect3DResult> CREATOR = new Parcelable.Creator<Collect3DResult>() {
        @Override
        public Collect3DResult createFromParcel(Parcel source) {
            return new Collect3DResult(source);
        }

        @Override
        public Collect3DResult[] newArray(int size) {
            return new Collect3DResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
