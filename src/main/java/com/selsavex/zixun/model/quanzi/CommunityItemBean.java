/*
 * Models a community with its id, title, icon, count text, a list of images and a list of topics,
 * each topic a TopicItemBean nested here. Gson fills the object from JSON; in a Parcel the
 * BaseEntity part goes first, then four strings, then the two typed lists, and the constructor
 * reads back in exactly that order. Nested items are parcelled through their own CREATOR fields,
 * so ImageEntity and TopicItemBean must each stay Parcelable.
 */
package com.selsavex.zixun.model.quanzi;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageEntity;
import java.util.List;

/**
 * A community (circle) with its pictures and topics.
 */
public class CommunityItemBean extends BaseEntity {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * A ready-made count text kept as a string; nothing here derives it from other fields.
     */
    @SerializedName("count_str")
    private String countStr;

    @SerializedName("image_list")
    private List<ImageEntity> imageList;

    @SerializedName("topic_list")
    private List<TopicItemBean> topicList;

    public CommunityItemBean() {
    }

    /**
     * super(in) must run first, because writeToParcel writes the BaseEntity part before this
     * class's fields.
     */
    protected CommunityItemBean(Parcel in) {
        super(in);
        this.id = in.readString();
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.countStr = in.readString();
        // createTypedArrayList needs the element CREATOR to rebuild each item; with two images and
        // three topics it reads a count of 2, two ImageEntity records, a count of 3, then three
        // topics. A list written as null comes back null.
        this.imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        this.topicList = in.createTypedArrayList(TopicItemBean.CREATOR);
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCountStr() {
        return countStr;
    }

    public void setCountStr(String countStr) {
        this.countStr = countStr;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public List<TopicItemBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicItemBean> topicList) {
        this.topicList = topicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList calls each element's own writeToParcel, so a change to TopicItemBean's layout
     * changes this parcel too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.countStr);
        dest.writeTypedList(this.imageList);
        dest.writeTypedList(this.topicList);
    }


    /**
     * A topic inside a community.
     */
    public static class TopicItemBean implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;

        @SerializedName("link")
        private String link;

        public TopicItemBean() {
        }

        /**
         * Reads id, title, link in the order this nested writeToParcel writes them; it runs both
         * on its own and inside the enclosing constructor's typed-list read.
         */
        protected TopicItemBean(Parcel in) {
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
         * Used by CommunityItemBean when reading topicList; renaming or removing it breaks that
         * read.
         */
        public static final Creator<TopicItemBean> CREATOR = new Creator<TopicItemBean>() {
            @Override
            public TopicItemBean createFromParcel(Parcel source) {
                return new TopicItemBean(source);
            }

            @Override
            public TopicItemBean[] newArray(int size) {
                return new TopicItemBean[size];
            }
        };
    }

    /**
     * Rebuilds the outer community, including its BaseEntity part and both nested lists.
     */
    public static final Creator<CommunityItemBean> CREATOR = new Creator<CommunityItemBean>() {
        @Override
        public CommunityItemBean createFromParcel(Parcel source) {
            return new CommunityItemBean(source);
        }

        @Override
        public CommunityItemBean[] newArray(int size) {
            return new CommunityItemBean[size];
        }
    };
}
