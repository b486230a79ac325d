/*
 * Holds one page of video records on top of BaseListEntity, adding a records list to both the Gson
 * mapping and the parcel flattening. The base class writes and reads its own values first and this
 * class appends the records, so both sides must keep the base-then-records order.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;
import java.util.List;

/**
 * A page of videos.
 */
public class VideoListEntity extends BaseListEntity {

    @SerializedName("records")
    private List<com.selsavex.zixun.model.video.VideoEntity> records;

    public VideoListEntity() {
    }

    protected VideoListEntity(Parcel in) {
        // Must run before the records are read, because writeToParcel lets the base write first.
        super(in);
        // Each record is rebuilt through VideoEntity.CREATOR into a new ArrayList.
        this.records = in.createTypedArrayList(com.selsavex.zixun.model.video.VideoEntity.CREATOR);
    }

    public List<com.selsavex.zixun.model.video.VideoEntity> getRecords() {
        return records;
    }

    public void setRecords(List<com.selsavex.zixun.model.video.VideoEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base values go first so that the constructor, which calls super(in) first, finds
        // them in place.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }


    public static final Creator<VideoListEntity> CREATOR = new Creator<VideoListEntity>() {
        @Override
        public VideoListEntity createFromParcel(Parcel source) {
            return new VideoListEntity(source);
        }

        @Override
        public VideoListEntity[] newArray(int size) {
            return new VideoListEntity[size];
        }
    };
}
