package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged list of replier categories. The base class fields come first in the parcel, then the
 * records list.
 */
public class ReplierCategoryListEntity extends BaseListEntity {
    private List<ReplierCategoryEntity> records;

    public List<ReplierCategoryEntity> getRecords() {
        return records;
    }

    public void setRecords(List<ReplierCategoryEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super writes first to match super(in) being read first in the Parcel constructor; the
        // records list must come after it on both sides.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public ReplierCategoryListEntity() {
    }

    protected ReplierCategoryListEntity(Parcel in) {
        super(in);
        // Each record is rebuilt with ReplierCategoryEntity.CREATOR; a null list is read back as
        // null.
        this.records = in.createTypedArrayList(ReplierCategoryEntity.CREATOR);
    }

    public static final Parcelable.Creator<ReplierCategoryListEntity> CREATOR = new Parcelable.Creator<ReplierCategoryListEntity>() {
        @Override
        public ReplierCategoryListEntity createFromParcel(Parcel source) {
            return new ReplierCategoryListEntity(source);
        }

        @Override
        public ReplierCategoryListEntity[] newArray(int size) {
            return new ReplierCategoryListEntity[size];
        }
    };
}
