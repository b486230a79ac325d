package com.selsavex.zixun.model.wenda;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search result item, filled only from JSON; it is not Parcelable. Fields are package-private, so
 * code in this package can read them without the accessors.
 */
public class QuestionSearchMainEntity {
    int id;
    String title;
    @SerializedName("user_id")
    int userId;
    @SerializedName("user_name")
    String userName;
    @SerializedName("user_tags")
    String userTags;
    @SerializedName("answer_count")
    int answerCount;
    @SerializedName("virtual_read_count")
    int virtualReadCount;
    @SerializedName("category_id")
    int categoryId;
    /**
     * The explicit mapping keeps the JSON key the same as the field name.
     */
    @SerializedName("source")
    String source;
    @SerializedName("shop_id")
    int shopId;
    @SerializedName("designer_id")
    int designerId;
    /**
     * The JSON key head_photo_list fills the field spelled headpPhotoList; the accessors use that
     * spelling too, so renaming the field means renaming them as well.
     */
    @SerializedName("head_photo_list")
    List<String> headpPhotoList;
    /**
     * Labels are plain strings; a missing key leaves the list null, not empty.
     */
    @SerializedName("label_list")
    List<String> labelList;
    @SerializedName("answer_content")
    String answerContent;
    @SerializedName("answer_cover")
    String answerCover;
    @SerializedName("answer_user_avatar")
    String answerUserAvatar;
    @SerializedName("answer_user_name")
    String answerUserName;

    public List<String> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getAnswerCount() {
        return answerCount;
    }

    public int getVirtualReadCount() {
        return virtualReadCount;
    }

    public void setVirtualReadCount(int virtualReadCount) {
        this.virtualReadCount = virtualReadCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getDesignerId() {
        return designerId;
    }

    public void setDesignerId(int designerId) {
        this.designerId = designerId;
    }

    public List<String> getHeadpPhotoList() {
        return headpPhotoList;
    }

    public void setHeadpPhotoList(List<String> headpPhotoList) {
        this.headpPhotoList = headpPhotoList;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerCover() {
        return answerCover;
    }

    public String getAnswerUserAvatar() {
        return answerUserAvatar;
    }

    public void setAnswerUserAvatar(String answerUserAvatar) {
        this.answerUserAvatar = answerUserAvatar;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public void setAnswerUserName(String answerUserName) {
        this.answerUserName = answerUserName;
    }

    public void setAnswerCover(String answerCover) {
        this.answerCover = answerCover;
    }
}
