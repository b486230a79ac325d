/*
 * Holds one not-interested reason: an id and a name from JSON, plus a selected flag with no
 * @SerializedName that setSelected changes. All three travel through a parcel, so a reader's
 * choice is kept when the object is passed on. CREATOR rebuilds it by reading the three values in
 * write order.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A reason for not liking an information row; selected when the reader picks it.
 */
public class NotInterestEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    private boolean selected;

    public NotInterestEntity() {
    }

    /**
     * Reads id, name and then one byte for selected, the same order writeToParcel uses. Any
     * nonzero byte means selected.
     */
    protected NotInterestEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.selected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }


    public static final Creator<NotInterestEntity> CREATOR = new Creator<NotInterestEntity>() {
        @Override
        public NotInterestEntity createFromParcel(Parcel source) {
            return new NotInterestEntity(source);
        }

        @Override
        public NotInterestEntity[] newArray(int size) {
            return new NotInterestEntity[size];
        }
    };
}
