package com.selsavex.zixun.model.hybrid;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Adds a comment id and a show_apply flag to DataEntity and keeps them after the parent's fields
 * in the parcel.
 */
public class PostDataEntity extends DataEntity {
    @SerializedName(value = "comment_id")
    private String commentId;
    @SerializedName(value = "show_apply")
    private int showApply;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getShowApply() {
        return showApply;
    }

    public void setShowApply(int showApply) {
        this.showApply = showApply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first, because the Parcel constructor calls
        // super(in) before it reads commentId and showApply.
        super.writeToParcel(dest, flags);
        dest.writeString(this.commentId);
        dest.writeInt(this.showApply);
    }

    public PostDataEntity() {
    }

    /**
     * Reads in the same order as writeToParcel: parent fields, then commentId, then showApply. Any
     * change to one side must be made to the other.
     */
    protected PostDataEntity(Parcel in) {
        super(in);
        this.commentId = in.readString();
        this.showApply = in.readInt();
    }

    public static final Creator<PostDataEntity> CREATOR = new Creator<PostDataEntity>() {
        @Override
        public PostDataEntity createFromParcel(Parcel source) {
            return new PostDataEntity(source);
        }

        @Override
        public PostDataEntity[] newArray(int size) {
            return new PostDataEntity[size];
        }
    };
}
