package com.quavavo.o2o.rc.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The checked flag is never written to the Parcel, so a copy made through CREATOR always starts
 * with checked false.
 */
public class RcUser implements Parcelable {

    public String username;
    public String nickName;
    public String portraituri;
    public String permission;
    public String userid;

    public boolean checked;

    public RcUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the reading constructor, because the Parcel carries no field
        // names.
        dest.writeString(this.username);
        dest.writeString(this.nickName);
        dest.writeString(this.portraituri);
        dest.writeString(this.permission);
        dest.writeString(this.userid);
    }

    protected RcUser(Parcel in) {
        this.username = in.readString();
        this.nickName = in.readString();
        this.portraituri = in.readString();
        this.permission = in.readString();
        this.userid = in.readString();
    }

    public static final Creator<RcUser> CREATOR = new Creator<RcUser>() {
        @Override
        public RcUser createFromParcel(Parcel source) {
            return new RcUser(source);
        }

        @Override
        public RcUser[] newArray(int size) {
            return new RcUser[size];
        }
    };
}
