package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An article row: title, cover, source, view count and link.
 */
public class ArticleEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("link")
    private String link;

    @SerializedName("source")
    private String source;

    @SerializedName("source_photo_url")
    private String sourcePhotoUrl;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("format_time")
    private String formatTime;

    @SerializedName("view_count")
    private int viewCount;

    @SerializedName("entity_type")
    private int entityType;

    @SerializedName("tag_list")
    private List<String> tagList;

    public ArticleEntity() {
    }

    protected ArticleEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        this.source = in.readString();
        this.sourcePhotoUrl = in.readString();
        this.userName = in.readString();
        this.formatTime = in.readString();
        this.viewCount = in.readInt();
        this.entityType = in.readInt();
        this.tagList = in.createStringArrayList();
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourcePhotoUrl() {
        return sourcePhotoUrl;
    }

    public void setSourcePhotoUrl(String sourcePhotoUrl) {
        this.sourcePhotoUrl = sourcePhotoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.link);
        dest.writeString(this.source);
        dest.writeString(this.sourcePhotoUrl);
        dest.writeString(this.userName);
        dest.writeString(this.formatTime);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.entityType);
        dest.writeStringList(this.tagList);
    }


    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };
}
