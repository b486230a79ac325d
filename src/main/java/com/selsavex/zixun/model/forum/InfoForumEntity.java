package com.selsavex.zixun.model.forum;

import com.google.gson.a.c_2;

/**
 * Forum profile of the current user, mapped from JSON by the annotated keys.
 */
public class InfoForumEntity {

    /**
     * Plain int fields default to 0 when their key is missing, so 0 cannot be told apart from
     * absent.
     */
    @c_2(a = "current_coins")
    private int currentCoins;

    @c_2(a = "user_id")
    private int userId;

    @c_2(a = "account_name")
    private String accountName;

    @c_2(a = "photo_url")
    private String photoUrl;

    @c_2(a = "note_count")
    private int noteCount;

    @c_2(a = "support_count")
    private int supportCount;

    @c_2(a = "attentioned_count")
    private int attentionedCount;

    /**
     * No key annotation: maps by field name, so the JSON key must be "level".
     */
    private String level;

    @c_2(a = "dalderix_coins")
    private int dalderixCoins;

    @c_2(a = "next_level")
    private String nextLevel;

    @c_2(a = "next_level_coins")
    private int nextLevelCoins;

    @c_2(a = "honor_count")
    private int honorCount;

    @c_2(a = "verify_status")
    private int verifyStatus;

    @c_2(a = "un_finish_task")
    private int unFinishTask;

    @c_2(a = "level_tips")
    private String levelTips;

    @c_2(a = "forum_level")
    private String forumLevel;

    /**
     * Raw flag kept as an int; isBlack() reads it as a boolean.
     */
    @c_2(a = "is_black")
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
