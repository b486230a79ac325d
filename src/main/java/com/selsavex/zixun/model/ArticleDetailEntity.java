package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Adds comment paging data on top of the fields BaseEntity parcels.
 */
public class ArticleDetailEntity extends BaseEntity {
    public static final Parcelable.Creator<ArticleDetailEntity> CREATOR = new Parcelable.Creator<ArticleDetailEntity>() {
        @Override
        public ArticleDetailEntity createFromParcel(Parcel source) {
            return new ArticleDetailEntity(source);
        }

        @Override
        public ArticleDetailEntity[] newArray(int size) {
            return new ArticleDetailEntity[size];
        }
    };
    @SerializedName("total_records")
    private int totalRecords;
    private ArrayList<CommentItemEntity> records;
    @SerializedName("hot_list")
    private ArrayList<CommentItemEntity> hotList;

    public ArticleDetailEntity() {
    }

    /**
     * BaseEntity's fields come first in the parcel, so super(in) must run before reading this
     * class's fields.
     */
    protected ArticleDetailEntity(Parcel in) {
        super(in);
        // Read order: total count, then records, then hot list, matching writeToParcel.
        this.setTotalRecords(in.readInt());
        this.setRecords(in.createTypedArrayList(CommentItemEntity.CREATOR));
        this.setHotList(in.createTypedArrayList(CommentItemEntity.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the first call so the base fields lead the parcel, as the constructor expects.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.getTotalRecords());
        dest.writeTypedList(this.getRecords());
        // A null list survives the round trip as null, not as an empty list.
        dest.writeTypedList(this.getHotList());
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public ArrayList<CommentItemEntity> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<CommentItemEntity> records) {
        this.records = records;
    }

    public ArrayList<CommentItemEntity> getHotList() {
        return hotList;
    }

    public void setHotList(ArrayList<CommentItemEntity> hotList) {
        this.hotList = hotList;
    }
}
