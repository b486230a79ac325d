package com.selsavex.zixun.model.mine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收藏问答
 */
public class CollectQAEntity {

    /**
     * Gson maps each field from the annotated key; unannotated fields such as id, title, link and
     * source use their own names as keys.
     */
    @SerializedName(value = "designer_id")
    private String designerId;

    public String getAnswerCover() {
        return answerCover;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setAnswerCover(String answerCover) {
        this.answerCover = answerCover;
    }

    /**
     * Counts and user ids are int, so a missing key leaves 0 rather than null, and a non-numeric
     * value makes Gson fail to parse.
     */
    private int                id;
    @SerializedName(value = "user_id")
    private int                userId;
    @SerializedName(value = "user_name")
    private String             userName;
    @SerializedName(value = "user_tags")
    private String             userTags;
    private String             title;
    @SerializedName(value = "create_time")
    private String             createTime;
    @SerializedName(value = "browse_count")
    private int                browseCount;
    @SerializedName(value = "answer_count")
    private int                answerCount;
    @SerializedName(value = "answer_content")
    private String             answerContent;
    @SerializedName(value = "format_time")
    private String             formatTime;
    @SerializedName(value = "format_answer_time")
    private String             formatAnswerTime;
    @SerializedName(value = "answer_user_id")
    private int                answerUserId;
    @SerializedName(value = "answer_user_name")
    private String             answerUserName;
    @SerializedName(value = "answer_user_avatar")
    private String             answerUserAvatar;
    @SerializedName(value = "answer_cover")
    private String             answerCover;
    /**
     * Uses the key "user_link", which is separate from the unannotated "link" field below.
     */
    @SerializedName(value = "user_link")
    private String             user_Link;
    private String             link;
    /**
     * Kept apart from browseCount; both come from the server as given, and nothing here derives
     * one from the other.
     */
    @SerializedName(value = "virtual_read_count")
    private int                virtualReadCount;
    @SerializedName(value = "category_id")
    private int                categoryId;
    @SerializedName(value = "last_reply_time")
    private String             lastReplyTime;
    private String             source;
    /**
     * Null when the key is absent; callers must check before iterating.
     */
    @SerializedName(value = "head_photo_list")
    private List<String> headPhotoList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTags() {
        return userTags;
    }

    public void setUserTags(String userTags) {
        this.userTags = userTags;
    }

    public String getUser_Link() {
        return user_Link;
    }

    public void setUser_Link(String user_Link) {
        this.user_Link = user_Link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(int answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public void setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
    }

    public String getAnswerUserAvatar() {
        return answerUserAvatar;
    }

    public void setAnswerUserAvatar(String answerUserAvatar) {
        this.answerUserAvatar = answerUserAvatar;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getVirtualReadCount() {
        return virtualReadCount;
    }

    public void setVirtualReadCount(int virtualReadCount) {
        this.virtualReadCount = virtualReadCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getLastReplyTime() {
        return lastReplyTime;
    }

    public void setLastReplyTime(String lastReplyTime) {
        this.lastReplyTime = lastReplyTime;
    }

    public String getFormatAnswerTime() {
        return formatAnswerTime;
    }

    public void setFormatAnswerTime(String formatAnswerTime) {
        this.formatAnswerTime = formatAnswerTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<String> getHeadPhotoList() {
        return headPhotoList;
    }

    public void setHeadPhotoList(List<String> headPhotoList) {
        this.headPhotoList = headPhotoList;
    }
}
