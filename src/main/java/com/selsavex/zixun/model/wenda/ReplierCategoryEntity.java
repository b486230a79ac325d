/*
 * Holds one replier category (id and name) as Gson fills it from JSON, and parcels it between
 * Android components, writing and reading both strings in the same order.
 */
package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A category of repliers.
 */
public class ReplierCategoryEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public ReplierCategoryEntity() {
    }

    /**
     * Reads id, then name, the order writeToParcel uses. The parcel keeps no field names, so a
     * mismatch would swap the two values.
     */
    protected ReplierCategoryEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }


    /**
     * Android finds this field by name to rebuild the category.
     */
    public static final Creator<ReplierCategoryEntity> CREATOR = new Creator<ReplierCategoryEntity>() {
        @Override
        public ReplierCategoryEntity createFromParcel(Parcel source) {
            return new ReplierCategoryEntity(source);
        }

        @Override
        public ReplierCategoryEntity[] newArray(int size) {
            return new ReplierCategoryEntity[size];
        }
    };
}
