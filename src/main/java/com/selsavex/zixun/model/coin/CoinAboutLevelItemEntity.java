/*
 * Holds one id, name and value triple that Gson reads from JSON through the @SerializedName keys,
 * and carries it between Android components as a Parcelable. writeToParcel writes the three
 * strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must change together.
 */
package com.selsavex.zixun.model.coin;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class CoinAboutLevelItemEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * The value is kept as a string, and any numeric meaning is left to the caller.
     */
    @SerializedName("value")
    private String value;

    public CoinAboutLevelItemEntity() {
    }

    /**
     * Reads id, name and value in the order writeToParcel wrote them. All three are strings, so
     * swapping two reads would not throw; it would quietly put one field's text into another.
     */
    protected CoinAboutLevelItemEntity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.value = in.readString();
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.value);
    }


    public static final Creator<CoinAboutLevelItemEntity> CREATOR = new Creator<CoinAboutLevelItemEntity>() {
        @Override
        public CoinAboutLevelItemEntity createFromParcel(Parcel source) {
            return new CoinAboutLevelItemEntity(source);
        }

        @Override
        public CoinAboutLevelItemEntity[] newArray(int size) {
            return new CoinAboutLevelItemEntity[size];
        }
    };
}
