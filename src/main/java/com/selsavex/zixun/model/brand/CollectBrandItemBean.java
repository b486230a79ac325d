/*
 * Read-only row for a collected brand: it has no setters, so Gson fills it by reflection, and the
 * Parcel constructor fills it when it comes back out of a parcel. Only image_url, article_count
 * and link_url are renamed; id, title and description bind to JSON keys equal to their field
 * names.
 */
package com.selsavex.zixun.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A brand the user collected: its picture, name, description, article count and page. */
public class CollectBrandItemBean implements Parcelable {

    private String id;
    private String title;
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("article_count")
    private int articleCount;
    @SerializedName("link_url")
    private String linkUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public CollectBrandItemBean() {
    }

    /**
     * Follows writeToParcel's order: four strings, the int articleCount, then linkUrl. An int read
     * where a string was written would misalign every later field.
     */
    protected CollectBrandItemBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        // An article_count missing from the JSON leaves this 0, and the 0 survives the round trip.
        articleCount = in.readInt();
        linkUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeInt(articleCount);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field to rebuild CollectBrandItemBean instances and typed arrays
     * of them.
     */
    public static final Creator<CollectBrandItemBean> CREATOR = new Creator<CollectBrandItemBean>() {
        @Override
        public CollectBrandItemBean createFromParcel(Parcel in) {
            return new CollectBrandItemBean(in);
        }

        @Override
        public CollectBrandItemBean[] newArray(int size) {
            return new CollectBrandItemBean[size];
        }
    };
}
