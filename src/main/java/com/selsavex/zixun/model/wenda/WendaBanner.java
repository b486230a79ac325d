/*
 * Carries the image, texts, target page and joined-user count of one banner, filled by Gson from
 * JSON and parceled between Android components. The Parcel constructor and writeToParcel move four
 * strings and then one int in a shared order, and CREATOR ties them together.
 */
package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A banner of the question-and-answer page.
 */
public class WendaBanner implements Parcelable {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Kept as an opaque String; nothing in this class interprets it.
     */
    @SerializedName("target_page")
    private String targetPage;

    /**
     * Stays 0 when the JSON omits join_user_count, since Gson leaves the Java default.
     */
    @SerializedName("join_user_count")
    private int joinUserCount;

    public WendaBanner() {
    }

    /**
     * Reads the four strings before the int, exactly as writeToParcel writes them. A new field
     * must be added at the same position on both sides.
     */
    protected WendaBanner(Parcel in) {
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.targetPage = in.readString();
        this.joinUserCount = in.readInt();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    public int getJoinUserCount() {
        return joinUserCount;
    }

    public void setJoinUserCount(int joinUserCount) {
        this.joinUserCount = joinUserCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.targetPage);
        dest.writeInt(this.joinUserCount);
    }


    /**
     * Android rebuilds banners through this field, which it finds by its exact name.
     */
    public static final Creator<WendaBanner> CREATOR = new Creator<WendaBanner>() {
        @Override
        public WendaBanner createFromParcel(Parcel source) {
            return new WendaBanner(source);
        }

        @Override
        public WendaBanner[] newArray(int size) {
            return new WendaBanner[size];
        }
    };
}
