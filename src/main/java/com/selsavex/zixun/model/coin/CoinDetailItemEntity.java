/*
 * Models one coin record with an icon address, a name, a date string and a coin amount, filled by
 * Gson from the listed JSON keys and passed through Parcels. The Parcel constructor mirrors
 * writeToParcel field by field, three strings and then one int, and CREATOR rebuilds instances
 * from that layout.
 */
package com.selsavex.zixun.model.coin;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class CoinDetailItemEntity implements Parcelable {

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private String date;

    /**
     * This is a primitive int, so a record whose JSON has no coins key ends up with 0 rather than
     * null.
     */
    @SerializedName("coins")
    private int coins;

    public CoinDetailItemEntity() {
    }

    /**
     * The int must be read last, after the three strings, because writeToParcel appends it last.
     * Reading it any earlier would misalign every value after it.
     */
    protected CoinDetailItemEntity(Parcel in) {
        this.iconUrl = in.readString();
        this.name = in.readString();
        this.date = in.readString();
        this.coins = in.readInt();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconUrl);
        dest.writeString(this.name);
        dest.writeString(this.date);
        dest.writeInt(this.coins);
    }


    public static final Creator<CoinDetailItemEntity> CREATOR = new Creator<CoinDetailItemEntity>() {
        @Override
        public CoinDetailItemEntity createFromParcel(Parcel source) {
            return new CoinDetailItemEntity(source);
        }

        @Override
        public CoinDetailItemEntity[] newArray(int size) {
            return new CoinDetailItemEntity[size];
        }
    };
}
