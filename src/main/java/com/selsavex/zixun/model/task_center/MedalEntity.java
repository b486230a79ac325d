package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Medal page data. totalCount is a String here, unlike the int counts in the other entities, so it
 * is parsed from the JSON value as text.
 */
public class MedalEntity implements Parcelable {

    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("photo_url")
    private String photoUrl;
    @SerializedName("total_count")
    private String totalCount;
    @SerializedName("honor_list")
    private List<MedalBean> honorList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<MedalBean> getHonorList() {
        return honorList;
    }

    public void setHonorList(List<MedalBean> honorList) {
        this.honorList = honorList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList writes each element together with its type, unlike writeTypedList, which the other
     * entities here use.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.photoUrl);
        dest.writeString(this.totalCount);
        dest.writeList(this.honorList);
    }

    public MedalEntity() {
    }

    /**
     * Pre-creating the list means honorList is never null after unparcelling, even when the source
     * list was null. The medals are loaded with MedalBean's class loader.
     */
    protected MedalEntity(Parcel in) {
        this.nickName = in.readString();
        this.photoUrl = in.readString();
        this.totalCount = in.readString();
        this.honorList = new ArrayList<MedalBean>();
        in.readList(this.honorList, MedalBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MedalEntity> CREATOR = new Parcelable.Creator<MedalEntity>() {
        @Override
        public MedalEntity createFromParcel(Parcel source) {
            return new MedalEntity(source);
        }

        @Override
        public MedalEntity[] newArray(int size) {
            return new MedalEntity[size];
        }
    };
}
