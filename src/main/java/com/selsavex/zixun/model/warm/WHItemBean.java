/*
 * Models one item in a warm-home category: an id, season and display numbers, a broadcast time,
 * and the video's id, title, cover and link. Gson fills the fields from snake_case JSON keys. The
 * Parcelable half lets an item be put into an Intent or Bundle: writeToParcel writes the nine
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.selsavex.zixun.model.warm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WHItemBean implements Parcelable {
    private String id;

    @SerializedName("season_number")
    private int seasonNumber;

    @SerializedName("season_string")
    private String seasonString;

    @SerializedName("display_number")
    private int displayNumber;

    @SerializedName("broadcast_time")
    private String broadcastTime;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("video_title")
    private String videoTitle;

    @SerializedName("video_cover_url")
    private String videoCoverUrl;

    @SerializedName("video_link")
    private String videoLink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public String getSeasonString() {
        return seasonString;
    }

    public void setSeasonString(String seasonString) {
        this.seasonString = seasonString;
    }

    public int getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(String broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings and
        // ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: id, seasonNumber, seasonString, displayNumber,
        // broadcastTime, then the four video strings. Adding or moving a field means changing this
        // method and the Parcel constructor together.
        dest.writeString(this.id);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.seasonString);
        dest.writeInt(this.displayNumber);
        dest.writeString(this.broadcastTime);
        dest.writeString(this.videoId);
        dest.writeString(this.videoTitle);
        dest.writeString(this.videoCoverUrl);
        dest.writeString(this.videoLink);
    }

    public WHItemBean() {
    }

    /**
     * A Parcel stores no field names, so each value is matched purely by its position in the write
     * order above.
     */
    protected WHItemBean(Parcel in) {
        this.id = in.readString();
        this.seasonNumber = in.readInt();
        this.seasonString = in.readString();
        this.displayNumber = in.readInt();
        this.broadcastTime = in.readString();
        this.videoId = in.readString();
        this.videoTitle = in.readString();
        this.videoCoverUrl = in.readString();
        this.videoLink = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, including each element of
     * the list that WarmHomeBean reads with createTypedArrayList.
     */
    public static final Parcelable.Creator<WHItemBean> CREATOR = new Parcelable.Creator<WHItemBean>() {
        @Override
        public WHItemBean createFromParcel(Parcel source) {
            return new WHItemBean(source);
        }

        @Override
        public WHItemBean[] newArray(int size) {
            return new WHItemBean[size];
        }
    };
}
