/*
 * A read-only account summary parsed from JSON and passed between screens as a Parcelable. It
 * offers only getters, so its values come from parsing or from a Parcel. The three counts are ints
 * and default to 0 when their keys are missing. The free cash value stays a string exactly as the
 * server sends it.
 */
package com.selsavex.zixun.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An account a phone number could be bound to, as the account selection shows it: who it is and
 * what it holds (notes, fans, coins, cash).
 */
public class AccountEntity implements Parcelable {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("note_count")
    private int noteCount;
    @SerializedName("fans_count")
    private int fansCount;
    @SerializedName("coin_count")
    private int coinCount;
    @SerializedName("free_cash")
    private String freeCash;

    public AccountEntity() {
    }

    /**
     * The order must match writeToParcel: two strings, three ints, then one string. Reading an int
     * where a string was written would misalign every field after it.
     */
    protected AccountEntity(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        noteCount = in.readInt();
        fansCount = in.readInt();
        coinCount = in.readInt();
        freeCash = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public String getFreeCash() {
        return freeCash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeInt(noteCount);
        dest.writeInt(fansCount);
        dest.writeInt(coinCount);
        dest.writeString(freeCash);
    }

    /**
     * MergeAccountEntity passes this to createTypedArrayList to rebuild its list of accounts.
     */
    public static final Creator<AccountEntity> CREATOR = new Creator<AccountEntity>() {
        @Override
        public AccountEntity createFromParcel(Parcel source) {
            return new AccountEntity(source);
        }

        @Override
        public AccountEntity[] newArray(int size) {
            return new AccountEntity[size];
        }
    };
}
