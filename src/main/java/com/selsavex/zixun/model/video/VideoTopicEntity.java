package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;

import java.util.List;

/**
 * A video topic with covers, count, videos and share data, read from JSON through Gson and also
 * passed as a Parcelable.
 */
public class VideoTopicEntity implements Parcelable{
    @SerializedName(value = "large_cover_image_url")
    private String largeCoverImageUrl;

    @SerializedName(value = "small_cover_image_url")
    private String smallCoverImageUrl;

    @SerializedName(value = "video_count")
    private int videoCount;
    private int id;
    private String title;
    private String description;
    @SerializedName("video_list")
    public List<VideoEntity> videoList;
    @SerializedName(value = "share")
    public ShareEntity shareEntity;



    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLargeCoverImageUrl() {
        return largeCoverImageUrl;
    }

    public String getSmallCoverImageUrl() {
        return smallCoverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoCount() {
        return videoCount;
    }

    /**
     * Reads fields in the same order as writeToParcel and the Parcel constructor; change all three
     * together.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.description = source.readString();
        this.largeCoverImageUrl = source.readString();
        this.smallCoverImageUrl = source.readString();
        this.videoCount = source.readInt();
        // A null list written by writeTypedList comes back as null here.
        this.videoList = source.createTypedArrayList(VideoEntity.CREATOR);
        this.shareEntity = source.readParcelable(ShareEntity.class.getClassLoader());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLargeCoverImageUrl(String largeCoverImageUrl) {
        this.largeCoverImageUrl = largeCoverImageUrl;
    }

    public void setSmallCoverImageUrl(String smallCoverImageUrl) {
        this.smallCoverImageUrl = smallCoverImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here fixes the order both readers use: id, title, description, large cover,
        // small cover, count, videos, share.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.largeCoverImageUrl);
        dest.writeString(this.smallCoverImageUrl);
        dest.writeInt(this.videoCount);
        // writeTypedList needs VideoEntity to be Parcelable, and it is read back through
        // VideoEntity.CREATOR.
        dest.writeTypedList(this.videoList);
        dest.writeParcelable(this.shareEntity, flags);
    }

    public VideoTopicEntity() {
    }

    public VideoTopicEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.largeCoverImageUrl = in.readString();
        this.smallCoverImageUrl = in.readString();
        this.videoCount = in.readInt();
        // Same order as writeToParcel; reading in any other order mixes up the fields.
        this.videoList = in.createTypedArrayList(VideoEntity.CREATOR);
        this.shareEntity = in.readParcelable(ShareEntity.class.getClassLoader());
    }

    public static final Creator<VideoTopicEntity> CREATOR = new Creator<VideoTopicEntity>() {
        @Override
        public VideoTopicEntity createFromParcel(Parcel source) {
            return new VideoTopicEntity(source);
        }

        @Override
        public VideoTopicEntity[] newArray(int size) {
            return new VideoTopicEntity[size];
        }
    };
}
