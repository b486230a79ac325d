package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.ChannelEntity;

import java.util.List;

/**
 * Two channel lists parcelled one after the other with no base class state.
 */
public class ChannelListEntity implements Parcelable {
    /**
     * Main channels; extendList holds the extra ones under "extend_list".
     */
    @SerializedName("channel_list")
    private List<ChannelEntity> channelList;

    @SerializedName("extend_list")
    private List<ChannelEntity> extendList;

    public List<ChannelEntity> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelEntity> channelList) {
        this.channelList = channelList;
    }

    public List<ChannelEntity> getExtendList() {
        return extendList;
    }

    public void setExtendList(List<ChannelEntity> extendList) {
        this.extendList = extendList;
    }

    public ChannelListEntity() {
    }

    /**
     * Reads channelList then extendList; swapping either here or in writeToParcel would shift both
     * lists.
     */
    protected ChannelListEntity(Parcel in) {
        this.channelList = in.createTypedArrayList(ChannelEntity.CREATOR);
        this.extendList = in.createTypedArrayList(ChannelEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null lists are written as markers and come back as null.
        dest.writeTypedList(this.channelList);
        dest.writeTypedList(this.extendList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelListEntity> CREATOR = new Creator<ChannelListEntity>() {
        @Override
        public ChannelListEntity createFromParcel(Parcel source) {
            return new ChannelListEntity(source);
        }

        @Override
        public ChannelListEntity[] newArray(int size) {
            return new ChannelListEntity[size];
        }
    };
}
