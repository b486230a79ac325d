package com.selsavex.zixun.model.city;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Paged list of provinces with their cities; records follow the fields BaseListEntity writes.
 */
public class NCityListEntity extends BaseListEntity {

    public List<NCityListBean> records;

    public List<NCityListBean> getRecords() {
        return records;
    }

    public void setRecords(List<NCityListBean> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel( dest, flags );
        // Each NCityListBean must use the same layout that NCityListBean.CREATOR reads back.
        dest.writeTypedList( records );
    }

    public NCityListEntity() {
    }

    /**
     * Reads base fields first, then records. A null records list stays null.
     */
    public NCityListEntity(Parcel in) {
        super( in );
        this.records = in.createTypedArrayList( NCityListBean.CREATOR );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator <NCityListEntity> CREATOR = new Parcelable.Creator <NCityListEntity>() {
        @Override
        public NCityListEntity createFromParcel(Parcel source) {
            return new NCityListEntity( source );
        }

        @Override
        public NCityListEntity[] newArray(int size) {
            return new NCityListEntity[size];
        }
    };
}
