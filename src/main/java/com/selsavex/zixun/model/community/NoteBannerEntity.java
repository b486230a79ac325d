/*
 * Describes a banner with text, a vote flag, a vote percent, tickettotal, a list of image
 * addresses and a target page, filled by Gson and moved through Parcels. The scalars travel as
 * strings and one byte, and the images travel as a string list. The Parcel constructor and
 * writeToParcel share one fixed order for all of them.
 */
package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A banner of the note page.
 */
public class NoteBannerEntity implements Parcelable {

    @SerializedName("text")
    private String text;

    @SerializedName("has_vote")
    private boolean hasVote;

    @SerializedName("vote_percent")
    private String votePercent;

    @SerializedName("tickettotal")
    private String tickettotal;

    /**
     * This may be null when the JSON omits image_list. The getter hands out the stored list
     * itself, so changes made through it affect this object.
     */
    @SerializedName("image_list")
    private List<String> imageList;

    @SerializedName("target_page")
    private String targetPage;

    public NoteBannerEntity() {
    }

    protected NoteBannerEntity(Parcel in) {
        this.text = in.readString();
        // Any nonzero byte counts as true. writeToParcel only ever writes 1 for true and 0 for
        // false, so true goes out as 1 and reads back as 1 != 0, which is true.
        this.hasVote = in.readByte() != 0;
        this.votePercent = in.readString();
        this.tickettotal = in.readString();
        // createStringArrayList builds a new ArrayList from the count-prefixed strings that
        // writeStringList wrote. A null list was written as a negative count and comes back as
        // null.
        this.imageList = in.createStringArrayList();
        this.targetPage = in.readString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public String getVotePercent() {
        return votePercent;
    }

    public void setVotePercent(String votePercent) {
        this.votePercent = votePercent;
    }

    public String getTickettotal() {
        return tickettotal;
    }

    public void setTickettotal(String tickettotal) {
        this.tickettotal = tickettotal;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // The flag sits between the text and the vote percent, so the constructor must call
        // readByte at exactly this position.
        dest.writeByte(this.hasVote ? (byte) 1 : (byte) 0);
        dest.writeString(this.votePercent);
        dest.writeString(this.tickettotal);
        dest.writeStringList(this.imageList);
        dest.writeString(this.targetPage);
    }


    public static final Creator<NoteBannerEntity> CREATOR = new Creator<NoteBannerEntity>() {
        @Override
        public NoteBannerEntity createFromParcel(Parcel source) {
            return new NoteBannerEntity(source);
        }

        @Override
        public NoteBannerEntity[] newArray(int size) {
            return new NoteBannerEntity[size];
        }
    };
}
