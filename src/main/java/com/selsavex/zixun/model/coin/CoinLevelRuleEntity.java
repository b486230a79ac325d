/*
 * Pairs a rule name with its coin count as read from JSON by Gson. It moves across Parcels by
 * writing and reading the two strings in the same order.
 */
package com.selsavex.zixun.model.coin;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A row of the list it is parsed into.
 */
public class CoinLevelRuleEntity implements Parcelable {

    @SerializedName("name")
    private String name;

    /**
     * The coin count stays a string exactly as sent, so callers that compare or sort rules must
     * parse it themselves.
     */
    @SerializedName("coin_count")
    private String coinCount;

    public CoinLevelRuleEntity() {
    }

    /**
     * The order is name then coinCount, as in writeToParcel. Both are strings, so a mismatch would
     * not fail; it would only swap the two values.
     */
    protected CoinLevelRuleEntity(Parcel in) {
        this.name = in.readString();
        this.coinCount = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(String coinCount) {
        this.coinCount = coinCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.coinCount);
    }


    public static final Creator<CoinLevelRuleEntity> CREATOR = new Creator<CoinLevelRuleEntity>() {
        @Override
        public CoinLevelRuleEntity createFromParcel(Parcel source) {
            return new CoinLevelRuleEntity(source);
        }

        @Override
        public CoinLevelRuleEntity[] newArray(int size) {
            return new CoinLevelRuleEntity[size];
        }
    };
}
