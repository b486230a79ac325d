/*
 * Carries the id, tab and origin a page is opened with, filled by Gson from the JSON keys id, tab
 * and from, and passed between Android components as a Parcelable. The Parcel constructor must
 * read in the same order writeToParcel writes (string, int, string), because a Parcel is read back
 * by position, not by name.
 */
package com.selsavex.zixun.model.hybrid;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Parameters a page is opened with: the id of what it shows, the tab to open and where it was opened from.
 */
public class DataEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("tab")
    private int tab;

    @SerializedName("from")
    private String from;

    public DataEntity() {
    }

    /**
     * Rebuilds an instance in writeToParcel's order; an id or from that was null when written
     * reads back as null.
     */
    protected DataEntity(Parcel in) {
        this.id = in.readString();
        this.tab = in.readInt();
        this.from = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.tab);
        dest.writeString(this.from);
    }


    /**
     * The platform looks this field up by name to rebuild instances and arrays from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
        @Override
        public DataEntity createFromParcel(Parcel source) {
            return new DataEntity(source);
        }

        @Override
        public DataEntity[] newArray(int size) {
            return new DataEntity[size];
        }
    };
}
