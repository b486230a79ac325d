package com.selsavex.zixun.model.brand;

import com.google.gson.annotations.SerializedName;

/** A building-material brand the user follows: its logo, name, shop count and page. */
public class BrandItemBean {

    @SerializedName("brand_id")
    private String brandId;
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
}
