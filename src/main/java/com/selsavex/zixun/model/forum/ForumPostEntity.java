package com.selsavex.zixun.model.forum;

import com.google.gson.a.c_2;

/**
 * Post summary mapped from JSON; the annotation values are the wire keys, so renaming a field is
 * safe but changing a key string breaks mapping.
 */
public class ForumPostEntity {


    /**
     * Nested object under the "community_master" key; stays null when the response omits it.
     */
    @c_2(a = "community_master")
    private ForumPostCommunityEntity mCommunityEntity;


    @c_2(a = "id")
    private int mId;

    @c_2(a = "title")
    private String mTitle;

    @c_2(a = "comment_count")
    private int mCommentCount;

    /**
     * Stored as a view count although the wire key is "browse_count".
     */
    @c_2(a = "browse_count")
    private int mViewCount;

    @c_2(a = "user_avatar")
    private String mUserIcon;

    @c_2(a = "user_name")
    private String mUserName;

    @c_2(a = "cover_image_url")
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
