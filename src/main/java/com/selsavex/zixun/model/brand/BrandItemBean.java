/*
 * Read-only brand row: it has no setters, so Gson fills it by reflection. It passes between
 * components as a Parcelable whose write order in writeToParcel matches the read order in the
 * Parcel constructor.
 */
package com.selsavex.zixun.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A building-material brand the user follows: its logo, name, shop count and page. */
public class BrandItemBean implements Parcelable {

    @SerializedName("brand_id")
    private String brandId;
    /**
     * Has no SerializedName, so Gson binds it to the JSON key title, the field's own name.
     */
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("shop_count")
    private int shopCount;
    @SerializedName("link_url")
    private String linkUrl;

    public String getBrandId() {
        return brandId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getShopCount() {
        return shopCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public BrandItemBean() {
    }

    /**
     * Reads brandId, title, imageUrl, shopCount and linkUrl in the order writeToParcel writes
     * them; swapping two lines would give one field another field's value.
     */
    protected BrandItemBean(Parcel in) {
        brandId = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        shopCount = in.readInt();
        linkUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(shopCount);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field to rebuild BrandItemBean instances and typed arrays of them.
     */
    public static final Creator<BrandItemBean> CREATOR = new Creator<BrandItemBean>() {
        @Override
        public BrandItemBean createFromParcel(Parcel in) {
            return new BrandItemBean(in);
        }

        @Override
        public BrandItemBean[] newArray(int size) {
            return new BrandItemBean[size];
        }
    };
}
