package com.selsavex.zixun.model.community;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ShareEntity;
import com.selsavex.zixun.model.community.ItemBean.ThemeItemBean;
import com.selsavex.zixun.model.community.ItemBean.TopicItemBean;
import com.selsavex.zixun.model.post.base.BasePostBean;

import java.util.List;

public class PlateInfoEntity {
    @SerializedName("background_url")
    private String backgroundUrl;
    /**
     * Raw counts sit beside format* strings; the strings come ready for display from the JSON, and
     * nothing here derives one from the other.
     */
    private int browse_count;
    private int comment_count;
    @SerializedName("format_browse_count")
    private String formatBrowseCount;
    @SerializedName("format_comment_count")
    private String formatCommentCount;
    @SerializedName("format_hot_count")
    private String formatHotCount;
    @SerializedName("format_note_count")
    private String formatNoteCount;
    private List <TopicItemBean> forum_topic_list;
    /**
     * Defaults to false when the JSON key is absent.
     */
    private boolean has_collected;
    private int hot_score;
    private String icon_url;
    /**
     * The id is a string, unlike the int id in ProvinceBean.
     */
    private String id;
    private int note_count;
    private ShareEntity share;
    private List <ThemeItemBean> theme_list;
    private String title;
    private List <BasePostBean> top_note_list;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public int getComment_count() {
        return comment_count;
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

    public List <TopicItemBean> getForum_topic_list() {
        return forum_topic_list;
    }

    public int getHot_score() {
        return hot_score;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }


    public int getNote_count() {
        return note_count;
    }

    public ShareEntity getShare() {
        return share;
    }

    public List <ThemeItemBean> getTheme_list() {
        return theme_list;
    }

    public String getTitle() {
        return title;
    }

    public List <BasePostBean> getTop_note_list() {
        return top_note_list;
    }

    public boolean isHas_collected() {
        return has_collected;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBrowse_count(int browse_count) {
        this.browse_count = browse_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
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

    public void setForum_topic_list(List <TopicItemBean> forum_topic_list) {
        this.forum_topic_list = forum_topic_list;
    }

    public void setHas_collected(boolean has_collected) {
        this.has_collected = has_collected;
    }

    public void setHot_score(int hot_score) {
        this.hot_score = hot_score;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote_count(int note_count) {
        this.note_count = note_count;
    }


    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setTheme_list(List <ThemeItemBean> theme_list) {
        this.theme_list = theme_list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_note_list(List <BasePostBean> top_note_list) {
        this.top_note_list = top_note_list;
    }
}
