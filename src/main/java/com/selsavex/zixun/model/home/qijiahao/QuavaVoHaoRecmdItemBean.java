package com.selsavex.zixun.model.home.qijiahao;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ImageEntity;

/**
 * One recommended feed item. It implements MultiItemEntity so a multi-type list adapter picks its
 * layout from getItemType().
 */
public class QuavaVoHaoRecmdItemBean implements MultiItemEntity {

    @SerializedName("id")
    public int id;
    @SerializedName("entity_type")
    public int entityType;

    @SerializedName("is_best_choice")
    public int isBestChoice;

    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("picture_count")
    public int pictureCount;

    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("link_url")
    public String linkUrl;

    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("user_photo_url")
    public String userPhotoUrl;
    @SerializedName("article_count")
    public int articleCount;

    @SerializedName("format_browse_count")
    public String formatBrowseCount;
    @SerializedName("browse_count")
    public int browseCount;

    @SerializedName("format_comment_count")
    public String formatCommentCount;
    @SerializedName("comment_count")
    public int commentCount;

    @SerializedName("support_count")
    public int supportCount;
    @SerializedName("format_support_count")
    public String formatSupportCount;

    /**
     * Whether the current user has already liked the item, as sent by the server.
     */
    @SerializedName("has_supported")
    public boolean hasSupported;

    public ImageEntity image;

    /**
     * 齐家号推荐tag
     */
    @SerializedName("tags")
    public String tags;

    /**
     * Types 1 and 13 with no cover image are given a separate view type so they can use a layout
     * without a picture. OR-ing in the top 16 bits keeps the low half equal to entityType and
     * makes the result negative. For example, 1 becomes 0xFFFF0001, which is -65535. An adapter
     * must register these values as well as the plain 1 and 13.
     */
    @Override
    public int getItemType() {
        switch (entityType) {
            case 1:
            case 13:
                // TextUtils.isEmpty treats null and "" the same, so both count as having no cover.
                if (TextUtils.isEmpty(coverUrl)) {
                    return entityType | 0xFFFF0000;

                } else {
                    return entityType;
                }
            default:
                return entityType;
        }
    }

    /**
     * Returns entityType without the no-cover bits, for code that needs the server's type rather
     * than the view type.
     */
    public int getRawEntityType() {
        return entityType;
    }
}
