package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * A page of topics in records on top of the BaseListEntity paging fields.
 */
public class VideoTopicResult extends BaseListEntity {

    private List<VideoTopicEntity> records;

    public List<VideoTopicEntity> getRecords() {
        return records;
    }

    public void setRecords(List<VideoTopicEntity> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields; the constructor reads them back in the same order.
        dest.writeTypedList(this.records);
    }

    public VideoTopicResult() {
    }

    public VideoTopicResult(Parcel in) {
        super(in);
        // Gives null when a null list was written, otherwise a new list built through the entity's
        // CREATOR.
        this.records = in.createTypedArrayList(VideoTopicEntity.CREATOR);
    }

    public static final Parcelable.Creator<VideoTopicResult> CREATOR = new Parcelable.Creator<VideoTopicResult>() {
        @Override
        public VideoTopicResult createFromParcel(Parcel source) {
            return new VideoTopicResult(source);
        }

        @Override
        public VideoTopicResult[] newArray(int size) {
            return new VideoTopicResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
