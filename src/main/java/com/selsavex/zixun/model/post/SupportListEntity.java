package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of support items held in records beside the paging fields from BaseListEntity.
 */
public class SupportListEntity extends BaseListEntity {

    private List<SupportItemBean> records;

    public List<SupportItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<SupportItemBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow super.writeToParcel, because the Parcel constructor reads the parent fields
        // first.
        dest.writeList(this.records);
    }

    public SupportListEntity() {
    }

    public SupportListEntity(Parcel in) {
        super(in);
        // readList only appends, so the list is created before it is filled and is never null
        // afterwards.
        this.records = new ArrayList<>();
        in.readList(this.records, SupportItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SupportListEntity> CREATOR = new Parcelable.Creator<SupportListEntity>() {
        @Override
        public SupportListEntity createFromParcel(Parcel source) {
            return new SupportListEntity(source);
        }

        @Override
        public SupportListEntity[] newArray(int size) {
            return new SupportListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
