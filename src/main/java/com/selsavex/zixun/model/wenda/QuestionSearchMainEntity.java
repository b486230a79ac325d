package com.selsavex.zixun.model.wenda;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * Search result item, filled only from JSON; it is not Parcelable. Fields are package-private, so
 * code in this package can read them without the accessors.
 */
public class QuestionSearchMainEntity {
    int id;
    String title;
    @c_2(a = "user_id")
    int userId;
    @c_2(a = "user_name")
    String userName;
    @c_2(a = "user_tags")
    String userTags;
    @c_2(a = "answer_count")
    int answerCount;
    @c_2(a = "virtual_read_count")
    int virtualReadCount;
    @c_2(a = "category_id")
    int categoryId;
    /**
     * The explicit mapping keeps the JSON key the same as the field name.
     */
    @c_2(a = "source")
    String source;
    @c_2(a = "shop_id")
    int shopId;
    @c_2(a = "designer_id")
    int designerId;
    /**
     * The JSON key head_photo_list fills the field spelled headpPhotoList; the accessors use that
     * spelling too, so renaming the field means renaming them as well.
     */
    @c_2(a = "head_photo_list")
    List<String> headpPhotoList;
    /**
     * Labels are plain strings; a missing key leaves the list null, not empty.
     */
    @c_2(a = "label_list")
    List<String> labelList;
    @c_2(a = "answer_content")
    String answerContent;
    @c_2(a = "answer_cover")
    String answerCover;
    @c_2(a = "answer_user_avatar")
    String answerUserAvatar;
    @c_2(a = "answer_user_name")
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
