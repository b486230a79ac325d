package com.quavavo.o2o.rc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群信息
 */
public class RcGroup implements Parcelable {
    /**
     * 分群
     */
    public String channel;
    /**
     * 群介绍
     */
    public String groupinfo;
    /**
     * 群ID
     */
    public String groupid;
    /**
     * 群名称
     */
    public String groupname;
    /**
     * 邀请文案
     */
    public String invite;
    public int limit;
    /**
     * 公告
     */
    public String notice;
    /**
     * 群成员人数
     */
    public int usercount;
    /**
     * 城市
     */
    public String city;

    public RcGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the constructor below exactly, because a Parcel is read
        // back by position.
        dest.writeString(this.groupid);
        dest.writeString(this.groupname);
        dest.writeString(this.groupinfo);
        dest.writeInt(this.limit);
        dest.writeString(this.channel);
        dest.writeString(this.notice);
        dest.writeString(this.invite);
        dest.writeInt(this.usercount);
        dest.writeString(this.city);
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding a field means adding it at
     * the same position in both methods.
     */
    protected RcGroup(Parcel in) {
        this.groupid = in.readString();
        this.groupname = in.readString();
        this.groupinfo = in.readString();
        this.limit = in.readInt();
        this.channel = in.readString();
        this.notice = in.readString();
        this.invite = in.readString();
        this.usercount = in.readInt();
        this.city = in.readString();
    }

    public static final Creator<RcGroup> CREATOR = new Creator<RcGroup>() {
        @Override
        public RcGroup createFromParcel(Parcel source) {
            return new RcGroup(source);
        }

        @Override
        public RcGroup[] newArray(int size) {
            return new RcGroup[size];
        }
    };
}
