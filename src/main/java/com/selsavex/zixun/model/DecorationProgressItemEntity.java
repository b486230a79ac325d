/*
 * Gson model of one decoration progress stage: id, name, icon and two flags, one for a finished
 * stage and one for the stage now selected. It goes through a Parcel in field order, with each
 * flag as a single byte.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One stage of the user's decoration progress.
 */
public class DecorationProgressItemEntity implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    /**
     * Stays false when the key is missing from the JSON.
     */
    @SerializedName("finished")
    private boolean finished;

    /** The stage the user is in now. */
    @SerializedName("is_selected")
    private boolean isSelected;

    public DecorationProgressItemEntity() {
    }

    /**
     * Order must match writeToParcel: id, name, icon, finished, selected; the two flags are
     * adjacent bytes, so swapping their reads would swap the flags without any error.
     */
    protected DecorationProgressItemEntity(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        // Any nonzero byte reads as true.
        this.finished = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // 1 for true and 0 for false, read back with != 0.
        dest.writeByte(this.finished ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }


    /**
     * Rebuilds a stage from a Parcel through the parcel constructor.
     */
    public static final Creator<DecorationProgressItemEntity> CREATOR = new Creator<DecorationProgressItemEntity>() {
        @Override
        public DecorationProgressItemEntity createFromParcel(Parcel source) {
            return new DecorationProgressItemEntity(source);
        }

        @Override
        public DecorationProgressItemEntity[] newArray(int size) {
            return new DecorationProgressItemEntity[size];
        }
    };
}
