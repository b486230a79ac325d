package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CommentItemEntity;

import java.util.ArrayList;

/**
 * Comment data for the 3D page: the total count plus the normal and hot comment lists.
 */
public class Meitu3DWebEntity extends BaseEntity {

    @SerializedName("total_records")
    private int totalRecords;

    /**
     * No annotation, so it binds to the JSON key "records".
     */
    private ArrayList<CommentItemEntity> records;
    @SerializedName("hot_list")
    private ArrayList<CommentItemEntity> hotList;

    public Meitu3DWebEntity() {
    }

    public ArrayList<CommentItemEntity> getHotList() {
        return hotList;
    }

    public ArrayList<CommentItemEntity> getRecords() {
        return records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setHotList(ArrayList<CommentItemEntity> hotList) {
        this.hotList = hotList;
    }

    public void setRecords(ArrayList<CommentItemEntity> records) {
        this.records = records;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.totalRecords);
        // writeTypedList records a null list, and createTypedArrayList then reads it back as null,
        // so a missing list survives the round trip.
        dest.writeTypedList(this.records);
        dest.writeTypedList(this.hotList);
    }

    /**
     * Reads in the same order writeToParcel wrote; changing one side alone corrupts everything
     * after the changed field.
     */
    public Meitu3DWebEntity(Parcel in) {
        super(in);
        this.totalRecords = in.readInt();
        this.records = in.createTypedArrayList(CommentItemEntity.CREATOR);
        this.hotList = in.createTypedArrayList(CommentItemEntity.CREATOR);
    }

    public static final Parcelable.Creator<Meitu3DWebEntity> CREATOR = new Parcelable.Creator<Meitu3DWebEntity>() {
        @Override
        public Meitu3DWebEntity createFromParcel(Parcel source) {
            return new Meitu3DWebEntity(source);
        }

        @Override
        public Meitu3DWebEntity[] newArray(int size) {
            return new Meitu3DWebEntity[size];
        }
    };
}
