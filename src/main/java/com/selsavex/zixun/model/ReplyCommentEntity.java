package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 回复评论
 */

public class ReplyCommentEntity extends BaseEntity{

    /**
     * total_records
     */
    @SerializedName(value = "total_records")
    private int totalRecords;


    /**
     * Not marked with SerializedName, so JSON must use the key "records".
     */
    private ArrayList<CommentItemEntity> records;


    public ReplyCommentEntity() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, and the Parcel constructor's super(in) reads them
        // first. The order must match.
        super.writeToParcel(dest, flags);
        // totalRecords is never parcelled, so after unparcelling it is 0.
        dest.writeTypedList(this.getRecords());
    }

    protected ReplyCommentEntity(Parcel in) {
        super(in);
        this.setRecords(in.createTypedArrayList(CommentItemEntity.CREATOR));
    }

    public static final Parcelable.Creator<ReplyCommentEntity> CREATOR = new Parcelable.Creator<ReplyCommentEntity>() {
        @Override
        public ReplyCommentEntity createFromParcel(Parcel source) {
            return new ReplyCommentEntity(source);
        }

        @Override
        public ReplyCommentEntity[] newArray(int size) {
            return new ReplyCommentEntity[size];
        }
    };

    public ArrayList<CommentItemEntity> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<CommentItemEntity> records) {
        this.records = records;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
