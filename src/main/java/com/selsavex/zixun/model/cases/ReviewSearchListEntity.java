package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * Search results for comments, with list paging fields taken from BaseListEntity.
 */
public class ReviewSearchListEntity extends BaseListEntity {

    @SerializedName("comment_list")
    private List<LeaveMessageEntity> comment_list;

    public List<LeaveMessageEntity> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<LeaveMessageEntity> comment_list) {
        this.comment_list = comment_list;
    }

    public ReviewSearchListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Typed list of LeaveMessageEntity, read back with that class's CREATOR.
        dest.writeTypedList(this.comment_list);
    }

    protected ReviewSearchListEntity(Parcel in) {
        super(in);
        // Null comes back if a null list was written, so comment_list may be null after
        // unparceling.
        this.comment_list = in.createTypedArrayList(LeaveMessageEntity.CREATOR);
    }

    public static final Parcelable.Creator<ReviewSearchListEntity> CREATOR = new Parcelable.Creator<ReviewSearchListEntity>() {
        @Override
        public ReviewSearchListEntity createFromParcel(Parcel source) {
            return new ReviewSearchListEntity(source);
        }

        @Override
        public ReviewSearchListEntity[] newArray(int size) {
            return new ReviewSearchListEntity[size];
        }
    };
}
