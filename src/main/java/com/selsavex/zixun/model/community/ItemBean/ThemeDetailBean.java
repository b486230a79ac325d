package com.selsavex.zixun.model.community.ItemBean;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.plate.PlateItemBean;

import java.util.List;

public class ThemeDetailBean {

    @SerializedName("hot_score")
    private int hotScore;
    private int id;
    private String title;
    /**
     * Public as well as exposed through getShare/setShare, so it can be written directly without
     * the setter.
     */
    @SerializedName("share")
    public ShareEntity share;

    /**
     * The format_* strings come ready for display beside the raw int counts; nothing here keeps
     * the two in step, so a setter on one leaves the other unchanged.
     */
    @SerializedName("format_browse_count")
    private String formatBrowseCount;
    @SerializedName("format_comment_count")
    private String formatCommentCount;
    @SerializedName("format_hot_count")
    private String formatHotCount;
    @SerializedName("format_note_count")
    private String formatNoteCount;

    @SerializedName("browse_count")
    private int browseCount;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("note_count")
    private int noteCount;

    /**
     * Stays null when the response lacks community_list; callers should check before iterating.
     */
    @SerializedName("community_list")
    private List<PlateItemBean> communityList;

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<PlateItemBean> getCommunityList() {
        return communityList;
    }

    public String getFormatBrowseCount() {
        return formatBrowseCount;
    }

    public String getFormatCommentCount() {
        return formatCommentCount;
    }

    public String getFormatHotCount() {
        return formatHotCount;
    }

    public String getFormatNoteCount() {
        return formatNoteCount;
    }

    public int getHotScore() {
        return hotScore;
    }

    public int getId() {
        return id;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public ShareEntity getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommunityList(List<PlateItemBean> communityList) {
        this.communityList = communityList;
    }

    public void setFormatBrowseCount(String formatBrowseCount) {
        this.formatBrowseCount = formatBrowseCount;
    }

    public void setFormatCommentCount(String formatCommentCount) {
        this.formatCommentCount = formatCommentCount;
    }

    public void setFormatHotCount(String formatHotCount) {
        this.formatHotCount = formatHotCount;
    }

    public void setFormatNoteCount(String formatNoteCount) {
        this.formatNoteCount = formatNoteCount;
    }

    public void setHotScore(int hotScore) {
        this.hotScore = hotScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
