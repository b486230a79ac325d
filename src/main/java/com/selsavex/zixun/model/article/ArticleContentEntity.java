/*
 * One content block parsed from JSON: a url with width and height, a numeric type, text, an entity
 * type string, and a cover, title and description. Fields a block does not use stay null or 0. It
 * is Parcelable so that whole content lists can travel inside ArticleDetailInfo's parcel.
 */
package com.selsavex.zixun.model.article;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A block of an article: text, picture or video.
 */
public class ArticleContentEntity implements Parcelable {

    @SerializedName("url")
    private String url;

    /**
     * Width and height both default to 0 when missing, so a ratio such as width / height computed
     * in int arithmetic would throw ArithmeticException for a block without sizes.
     */
    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * A numeric kind, separate from the string entityType. Both are kept and parcelled
     * independently.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("text")
    private String text;

    @SerializedName("entity_type")
    private String entityType;

    @SerializedName("cover_url")
    private String coverUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public ArticleContentEntity() {
    }

    /**
     * Reads the url, then the three ints width, height and type, then the five strings, in the
     * exact order writeToParcel uses. The ints sit between strings, so one misplaced read would
     * misalign everything after it.
     */
    protected ArticleContentEntity(Parcel in) {
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.type = in.readInt();
        this.text = in.readString();
        this.entityType = in.readString();
        this.coverUrl = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor whenever a field is added.
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeString(this.entityType);
        dest.writeString(this.coverUrl);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }


    /**
     * ArticleDetailInfo uses this with createTypedArrayList to rebuild its content list.
     */
    public static final Creator<ArticleContentEntity> CREATOR = new Creator<ArticleContentEntity>() {
        @Override
        public ArticleContentEntity createFromParcel(Parcel source) {
            return new ArticleContentEntity(source);
        }

        @Override
        public ArticleContentEntity[] newArray(int size) {
            return new ArticleContentEntity[size];
        }
    };
}
