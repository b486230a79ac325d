/*
 * Models a special block of the video list and its nested news rows, filled by Gson from JSON and
 * passed between Android components as a Parcelable. The outer entity parcels its four strings,
 * then newsList through writeTypedList, which hands each row to NewsListBean.writeToParcel.
 * Reading mirrors this with createTypedArrayList and NewsListBean.CREATOR, so both classes depend
 * on their read and write orders staying matched.
 */
package com.selsavex.zixun.model.video;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A special block of the video list: its picture, link and news rows.
 */
public class VideoSpeciaEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("link")
    private String link;

    /**
     * Null when the JSON has no news_list key. A null list comes back from the parcel as null,
     * because writeTypedList marks it with a length of -1 that createTypedArrayList turns back
     * into null.
     */
    @SerializedName("news_list")
    private List<NewsListBean> newsList;

    public VideoSpeciaEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: four strings, then the typed list.
     */
    protected VideoSpeciaEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        // Needs NewsListBean.CREATOR to build each row, and returns the rows in a new ArrayList
        // rather than the list instance that was written.
        this.newsList = in.createTypedArrayList(NewsListBean.CREATOR);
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

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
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
        // Writes the size and then each row through its own writeToParcel, so NewsListBean's
        // layout becomes part of this parcel.
        dest.writeTypedList(this.newsList);
    }


    /**
     * A news row of a special block.
     */
    public static class NewsListBean implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;

        @SerializedName("link")
        private String link;

        public NewsListBean() {
        }

        /**
         * Reads id, title and link in the order NewsListBean.writeToParcel writes them. The outer
         * entity reaches this constructor through CREATOR for every row.
         */
        protected NewsListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.link = in.readString();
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

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.link);
        }

        /**
         * Row factory used by the outer constructor's createTypedArrayList; newArray returns an
         * array of nulls of the requested size.
         */
        public static final Creator<NewsListBean> CREATOR = new Creator<NewsListBean>() {
            @Override
            public NewsListBean createFromParcel(Parcel source) {
                return new NewsListBean(source);
            }

            @Override
            public NewsListBean[] newArray(int size) {
                return new NewsListBean[size];
            }
        };
    }

    /**
     * Android finds this public static field by name to rebuild the entity, so it must stay named
     * CREATOR.
     */
    public static final Creator<VideoSpeciaEntity> CREATOR = new Creator<VideoSpeciaEntity>() {
        @Override
        public VideoSpeciaEntity createFromParcel(Parcel source) {
            return new VideoSpeciaEntity(source);
        }

        @Override
        public VideoSpeciaEntity[] newArray(int size) {
            return new VideoSpeciaEntity[size];
        }
    };
}
