/*
 * Represents one diary entry from a list with an id, cover, title, nickname, area, house type,
 * budget and avatar, all strings that Gson reads from snake-case keys. It is parcelled as eight
 * strings in declaration order. The Parcel constructor that CREATOR calls reads them back in the
 * same order.
 */
package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class ZMDiaryListBean implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("cover_url")
    private String coverUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("nickname")
    private String nickname;

    /**
     * area, houseType and budget stay strings exactly as sent. Any number or unit inside them is
     * formatted text and is not parsed here.
     */
    @SerializedName("area")
    private String area;

    @SerializedName("house_type")
    private String houseType;

    @SerializedName("budget")
    private String budget;

    @SerializedName("avatar")
    private String avatar;

    public ZMDiaryListBean() {
    }

    /**
     * These are eight string reads in a row, matching writeToParcel one for one. Because every
     * field has the same type, a moved or dropped line would not fail. Instead it would shift each
     * later value into the wrong field, for example putting the nickname into area.
     */
    protected ZMDiaryListBean(Parcel in) {
        this.id = in.readString();
        this.coverUrl = in.readString();
        this.title = in.readString();
        this.nickname = in.readString();
        this.area = in.readString();
        this.houseType = in.readString();
        this.budget = in.readString();
        this.avatar = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When adding a field, keep this order identical to the Parcel constructor: append the new
        // write at the end here and the matching read at the end there.
        dest.writeString(this.id);
        dest.writeString(this.coverUrl);
        dest.writeString(this.title);
        dest.writeString(this.nickname);
        dest.writeString(this.area);
        dest.writeString(this.houseType);
        dest.writeString(this.budget);
        dest.writeString(this.avatar);
    }


    public static final Creator<ZMDiaryListBean> CREATOR = new Creator<ZMDiaryListBean>() {
        @Override
        public ZMDiaryListBean createFromParcel(Parcel source) {
            return new ZMDiaryListBean(source);
        }

        @Override
        public ZMDiaryListBean[] newArray(int size) {
            return new ZMDiaryListBean[size];
        }
    };
}
