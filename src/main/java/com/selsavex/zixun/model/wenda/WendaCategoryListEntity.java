package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

import java.util.ArrayList;

/**
 * A list of wenda categories. The records list is filled by Gson and exposed as an ArrayList.
 */
public class WendaCategoryListEntity extends BaseEntity implements Parcelable {
    private ArrayList<WendaCategotyEntity> records;

    public WendaCategoryListEntity() {
    }

    public void setRecords(ArrayList<WendaCategotyEntity> records) {
        this.records = records;
    }

    public ArrayList<WendaCategotyEntity> getRecords() {
        return records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass fields and the records list are written to the parcel here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(records);
    }

    /**
     * This mirrors writeToParcel by reading the base fields and the records list.
     */
    @SuppressWarnings("unchecked")
    protected WendaCategoryListEntity(Parcel in) {
        super(in);
        this.records = in.readArrayList(WendaCategotyEntity.class.getClassLoader());
    }

    public static final Creator<WendaCategoryListEntity> CREATOR = new Creator<WendaCategoryListEntity>() {
        @Override
        public WendaCategoryListEntity createFromParcel(Parcel source) {
            return new WendaCategoryListEntity(source);
        }

        @Override
        public WendaCategoryListEntity[] newArray(int size) {
            return new WendaCategoryListEntity[size];
        }
    };
}
