/*
 * Carries one recommended picture set parsed by Gson, with its pictures held as
 * MeituListEntity.MeituBean records, and is Parcelable so it can travel between screens. The
 * parcel constructor reads back exactly what writeToParcel wrote, in the same order: base fields,
 * id, title, the support flag, then the records list.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import java.util.List;

/**
 * A recommended picture set: its id, title, support state and pictures.
 */
public class RecommendEntity extends BaseEntity {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    /**
     * Filled from the has_supported key; stays false when the key is absent.
     */
    @SerializedName("has_supported")
    private boolean supported;

    @SerializedName("records")
    private List<MeituListEntity.MeituBean> records;

    public RecommendEntity() {
    }

    protected RecommendEntity(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.title = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, so any nonzero byte reads as
        // true.
        this.supported = in.readByte() != 0;
        // Rebuilds each record with MeituBean.CREATOR; a list written as null comes back null
        // rather than empty.
        this.records = in.createTypedArrayList(MeituListEntity.MeituBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public List<MeituListEntity.MeituBean> getRecords() {
        return records;
    }

    public void setRecords(List<MeituListEntity.MeituBean> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeByte(this.supported ? (byte) 1 : (byte) 0);
        // Must stay last, matching the constructor's final read.
        dest.writeTypedList(this.records);
    }


    public static final Creator<RecommendEntity> CREATOR = new Creator<RecommendEntity>() {
        @Override
        public RecommendEntity createFromParcel(Parcel source) {
            return new RecommendEntity(source);
        }

        @Override
        public RecommendEntity[] newArray(int size) {
            return new RecommendEntity[size];
        }
    };
}
