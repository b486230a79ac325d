package com.selsavex.zixun.model.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.community.ItemBean.ThemeItemBean;
import com.selsavex.zixun.model.community.ItemBean.TopicItemBean;
import com.selsavex.zixun.model.plate.PlateItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum index data: plates, themes and topics.
 */
public class ForumIndexDetailEntity extends BaseEntity {

    @SerializedName("community_list")
    private List <PlateItemBean> communityList;

    @SerializedName("theme_list")
    private List <ThemeItemBean> themeList;

    @SerializedName("topic_list")
    private List <TopicItemBean> topicList;

    public ForumIndexDetailEntity() {
    }

    public List <PlateItemBean> getCommunityList() {
        return communityList;
    }

    public List <ThemeItemBean> getThemeList() {
        return themeList;
    }

    public List <TopicItemBean> getTopicList() {
        return topicList;
    }

    public void setCommunityList(List <PlateItemBean> communityList) {
        this.communityList = communityList;
    }

    public void setThemeList(List <ThemeItemBean> themeList) {
        this.themeList = themeList;
    }

    public void setTopicList(List <TopicItemBean> topicList) {
        this.topicList = topicList;
    }



    /**
     * Reads community, topic and then theme lists, the same order writeToParcel uses. This order
     * differs from the field order, so keep the two in step and do not sort one by the fields. The
     * unchecked raw readList needs each element class to be readable through its class loader.
     */
    @SuppressWarnings("unchecked")
    public ForumIndexDetailEntity(Parcel in) {
        super(in);
        // Lists are always non-null after unparceling, even when they were null when written.
        communityList = new ArrayList<>();
        in.readList(communityList, PlateItemBean.class.getClassLoader());
        topicList = new ArrayList <>();
        in.readList(topicList, TopicItemBean.class.getClassLoader());
        themeList = new ArrayList <>();
        in.readList(themeList, ThemeItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator <ForumIndexDetailEntity> CREATOR = new Parcelable.Creator <ForumIndexDetailEntity>() {
        @Override
        public ForumIndexDetailEntity createFromParcel(Parcel in) {
            return new ForumIndexDetailEntity(in);
        }

        @Override
        public ForumIndexDetailEntity[] newArray(int size) {
            return new ForumIndexDetailEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes elements by their runtime type, so each element must be something
        // Parcel can write, such as a Parcelable.
        dest.writeList(communityList);
        dest.writeList(topicList);
        dest.writeList(themeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
