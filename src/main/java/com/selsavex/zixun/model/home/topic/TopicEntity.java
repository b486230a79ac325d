/*
 * Models a topic: its id, title, image, link, an is_page flag, an app address and a list of news
 * rows. Gson maps each field from its JSON key. The news rows are nested Parcelables, written with
 * writeTypedList and rebuilt through TopicNewsEntity.CREATOR, so a topic and its rows travel in
 * one parcel. The Parcel constructor reads strings, a byte, a string and then the list, in the
 * same order writeToParcel writes them.
 */
package com.selsavex.zixun.model.home.topic;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A topic with its news rows.
 */
public class TopicEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("link")
    private String link;

    /**
     * Gson fills this from is_page through the annotation, while the accessors are named isPage
     * and setPage, not after the field.
     */
    @SerializedName("is_page")
    private boolean isPage;
    @SerializedName("app_url")
    private String appUrl;

    @SerializedName("news_list")
    private List<TopicNewsEntity> newsList;

    public TopicEntity() {
    }

    /**
     * Read order must stay in step with writeToParcel; the nested list comes last on both sides.
     */
    protected TopicEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        // Any non-zero byte counts as true; writeToParcel only writes 1 or 0.
        this.isPage = in.readByte() != 0;
        this.appUrl = in.readString();
        // Each row is rebuilt through TopicNewsEntity.CREATOR into a new ArrayList; a null list
        // written by writeTypedList comes back as null.
        this.newsList = in.createTypedArrayList(TopicNewsEntity.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    /** Whether the special is a page of its own (opened by its app address) rather than a list. */
    public boolean isPage() {
        return isPage;
    }

    public void setPage(boolean isPage) {
        this.isPage = isPage;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * Returns the held list, so edits made through it change the topic.
     */
    public List<TopicNewsEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<TopicNewsEntity> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.link);
        // true is written as 1 and false as 0.
        dest.writeByte(this.isPage ? (byte) 1 : (byte) 0);
        dest.writeString(this.appUrl);
        // Each row writes its own fields through its writeToParcel, inside this topic's parcel.
        dest.writeTypedList(this.newsList);
    }


    public static final Creator<TopicEntity> CREATOR = new Creator<TopicEntity>() {
        @Override
        public TopicEntity createFromParcel(Parcel source) {
            return new TopicEntity(source);
        }

        @Override
        public TopicEntity[] newArray(int size) {
            return new TopicEntity[size];
        }
    };
}
