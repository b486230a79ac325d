package com.selsavex.zixun.model.brand;

import com.google.gson.annotations.SerializedName;

/** A brand the user collected: its picture, name, description, article count and page. */
public class CollectBrandItemBean {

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
}
