package com.selsavex.zixun.model.special;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged list of special items built on BaseListEntity. The records field has no annotation, so
 * JSON binds it by its field name "records".
 */
public class SpecialListEntity extends BaseListEntity {

    List<SpecialItemEntity> records;

    public List<SpecialItemEntity> getRecords() {
        return records;
    }

    public void setRecords(List<SpecialItemEntity> records) {
        this.records = records;
    }

    /**
     * The typed list is written after the parent fields. A null list round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public SpecialListEntity() {
    }

    /**
     * This read order must match writeToParcel: the parent fields first, then records, which are
     * built with SpecialItemEntity.CREATOR.
     */
    protected SpecialListEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(SpecialItemEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SpecialListEntity> CREATOR = new Parcelable.Creator<SpecialListEntity>() {
        @Override
        public SpecialListEntity createFromParcel(Parcel source) {
            return new SpecialListEntity(source);
        }

        @Override
        public SpecialListEntity[] newArray(int size) {
            return new SpecialListEntity[size];
        }
    };
}
