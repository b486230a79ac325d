package com.selsavex.zixun.model.meitu;

import android.os.Parcel;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * The page records of an inspiration atlas, added on top of the paging fields kept by
 * BaseListEntity.
 */
public class InspirationAtlasEntity extends BaseListEntity {

    private List<InspirationPictureBean> records;

    public List<InspirationPictureBean> getRecords() {
        return records;
    }

    public void setRecords(List<InspirationPictureBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base list fields go first, so the constructor must call super(in) before it reads
        // the records.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    public InspirationAtlasEntity() {
    }

    protected InspirationAtlasEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(InspirationPictureBean.CREATOR);
    }

    public static final Creator<InspirationAtlasEntity> CREATOR = new Creator<InspirationAtlasEntity>() {
        @Override
        public InspirationAtlasEntity createFromParcel(Parcel source) {
            return new InspirationAtlasEntity(source);
        }

        @Override
        public InspirationAtlasEntity[] newArray(int size) {
            return new InspirationAtlasEntity[size];
        }
    };
}
