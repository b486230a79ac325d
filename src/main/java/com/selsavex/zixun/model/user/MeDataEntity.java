package com.selsavex.zixun.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Counters and display strings for the user's personal page. The balance values stay as strings,
 * exactly as they are received.
 */
public class MeDataEntity {
    @SerializedName("question_count")
    private int mQuestionCount;
    @SerializedName("answer_count")
    private int mAnswerCount;
    /**
     * Read from "wait_valuations_info", so the field name does not match the key.
     */
    @SerializedName("wait_valuations_info")
    private String mCommentDesc;
    /**
     * Read from "attention_count".
     */
    @SerializedName("attention_count")
    private int mFollowCount;
    @SerializedName("forum_message_count")
    private int mForumMessageCount;
    /**
     * Read from "collect_count".
     */
    @SerializedName("collect_count")
    private int mFavouritesCount;
    @SerializedName("reservation_info")
    private String mReservationDesc;
    @SerializedName("order_info")
    private String mOrderDesc;
    @SerializedName("card_coupon_info")
    private String mCardDesc;

    @SerializedName("balance")
    private String mBalance;

    @SerializedName("materials_balance")
    private String mMaterialsBalance;

    @SerializedName("decoration_balance")
    private String mDecorationBalance;

    /**
     * Sum of questions and answers, for example 3 + 5 = 8. Missing keys count as 0, and a large
     * enough sum wraps as int.
     */
    public int getMyQuestionCount() {
        return getQuestionCount() + getAnswerCount();
    }

    public int getQuestionCount() {
        return mQuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        mQuestionCount = questionCount;
    }

    public int getAnswerCount() {
        return mAnswerCount;
    }

    public void setAnswerCount(int answerCount) {
        mAnswerCount = answerCount;
    }

    public String getCommentDesc() {
        return mCommentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        mCommentDesc = commentDesc;
    }

    public int getFollowCount() {
        return mFollowCount;
    }

    public void setFollowCount(int followCount) {
        mFollowCount = followCount;
    }

    public int getForumMessageCount() {
        return mForumMessageCount;
    }

    public void setForumMessageCount(int forumMessageCount) {
        mForumMessageCount = forumMessageCount;
    }

    public int getFavouritesCount() {
        return mFavouritesCount;
    }

    public void setFavouritesCount(int favouritesCount) {
        mFavouritesCount = favouritesCount;
    }

    public String getReservationDesc() {
        return mReservationDesc;
    }

    public void setReservationDesc(String reservationDesc) {
        mReservationDesc = reservationDesc;
    }

    public String getOrderDesc() {
        return mOrderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        mOrderDesc = orderDesc;
    }

    public String getCardDesc() {
        return mCardDesc;
    }

    public void setCardDesc(String cardDesc) {
        mCardDesc = cardDesc;
    }

    public String getBalance() {
        return mBalance;
    }

    public void setBalance(String balance) {
        mBalance = balance;
    }

    public String getMaterialsBalance() {
        return mMaterialsBalance;
    }

    public void setMaterialsBalance(String materialsBalance) {
        mMaterialsBalance = materialsBalance;
    }

    public String getDecorationBalance() {
        return mDecorationBalance;
    }

    public void setDecorationBalance(String decorationBalance) {
        mDecorationBalance = decorationBalance;
    }
}
