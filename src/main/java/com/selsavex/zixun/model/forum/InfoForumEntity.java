package com.selsavex.zixun.model.forum;

import com.google.gson.annotations.SerializedName;

/**
 * Forum profile of the current user, mapped from JSON by the annotated keys.
 */
public class InfoForumEntity {

    /**
     * Plain int fields default to 0 when their key is missing, so 0 cannot be told apart from
     * absent.
     */
    @SerializedName("current_coins")
    private int currentCoins;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("account_name")
    private String accountName;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("note_count")
    private int noteCount;

    @SerializedName("support_count")
    private int supportCount;

    @SerializedName("attentioned_count")
    private int attentionedCount;

    /**
     * No key annotation: maps by field name, so the JSON key must be "level".
     */
    private String level;

    @SerializedName("dalderix_coins")
    private int dalderixCoins;

    @SerializedName("next_level")
    private String nextLevel;

    @SerializedName("next_level_coins")
    private int nextLevelCoins;

    @SerializedName("honor_count")
    private int honorCount;

    @SerializedName("verify_status")
    private int verifyStatus;

    @SerializedName("un_finish_task")
    private int unFinishTask;

    @SerializedName("level_tips")
    private String levelTips;

    @SerializedName("forum_level")
    private String forumLevel;

    /**
     * Raw flag kept as an int; isBlack() reads it as a boolean.
     */
    @SerializedName("is_black")
    private int isBlack;

    public int getCurrentCoins() {
        return currentCoins;
    }

    public void setCurrentCoins(int currentCoins) {
        this.currentCoins = currentCoins;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getAttentionedCount() {
        return attentionedCount;
    }

    public void setAttentionedCount(int attentionedCount) {
        this.attentionedCount = attentionedCount;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getDalderixCoins() {
        return dalderixCoins;
    }

    public void setDalderixCoins(int dalderixCoins) {
        this.dalderixCoins = dalderixCoins;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getNextLevelCoins() {
        return nextLevelCoins;
    }

    public void setNextLevelCoins(int nextLevelCoins) {
        this.nextLevelCoins = nextLevelCoins;
    }

    public int getHonorCount() {
        return honorCount;
    }

    public void setHonorCount(int honorCount) {
        this.honorCount = honorCount;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getUnFinishTask() {
        return unFinishTask;
    }

    public void setUnFinishTask(int unFinishTask) {
        this.unFinishTask = unFinishTask;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public void setLevelTips(String levelTips) {
        this.levelTips = levelTips;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    /**
     * Bean-style accessors for the raw int, kept alongside isBlack().
     */
    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    /**
     * True only for exactly 1; 0, 2, negative or missing values all read as false.
     */
    public boolean isBlack() {
        return isBlack == 1;
    }
}
