package com.selsavex.zixun.model.forum;

import com.google.gson.annotations.SerializedName;

/**
 * Post summary mapped from JSON; the annotation values are the wire keys, so renaming a field is
 * safe but changing a key string breaks mapping.
 */
public class ForumPostEntity {


    /**
     * Nested object under the "community_master" key; stays null when the response omits it.
     */
    @SerializedName("community_master")
    private ForumPostCommunityEntity mCommunityEntity;


    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("comment_count")
    private int mCommentCount;

    /**
     * Stored as a view count although the wire key is "browse_count".
     */
    @SerializedName("browse_count")
    private int mViewCount;

    @SerializedName("user_avatar")
    private String mUserIcon;

    @SerializedName("user_name")
    private String mUserName;

    @SerializedName("cover_image_url")
    private String mCoverImg;

    public ForumPostCommunityEntity getCommunityEntity() {
        return mCommunityEntity;
    }

    public void setCommunityEntity(ForumPostCommunityEntity communityEntity) {
        mCommunityEntity = communityEntity;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int viewCount) {
        mViewCount = viewCount;
    }

    public String getUserIcon() {
        return mUserIcon;
    }

    public void setUserIcon(String userIcon) {
        mUserIcon = userIcon;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getCoverImg() {
        return mCoverImg;
    }

    public void setCoverImg(String coverImg) {
        mCoverImg = coverImg;
    }
}
