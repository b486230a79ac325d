/*
 * Pairs an account category's id with its name. Gson maps both from JSON and the class flattens
 * them to a Parcel as two strings, id first and name second, the order the Parcel constructor
 * reads them back.
 */
package com.selsavex.zixun.model.home.daren;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A category of accounts.
 */
public class AccountCategoryBean implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public AccountCategoryBean() {
    }

    /**
     * Reads id, then name, the order writeToParcel writes them.
     */
    protected AccountCategoryBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The name under which the category tab shows it. */
    public String getCategoryName() {
        return name;
    }

    /**
     * Returns the same field as getCategoryName, so setName changes what both return.
     */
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
        // Changing this order requires changing the Parcel constructor the same way, or the two
        // strings swap.
        dest.writeString(this.id);
        dest.writeString(this.name);
    }


    /**
     * Used by the platform to rebuild categories from a Parcel, one at a time through
     * createFromParcel.
     */
    public static final Creator<AccountCategoryBean> CREATOR = new Creator<AccountCategoryBean>() {
        @Override
        public AccountCategoryBean createFromParcel(Parcel source) {
            return new AccountCategoryBean(source);
        }

        @Override
        public AccountCategoryBean[] newArray(int size) {
            return new AccountCategoryBean[size];
        }
    };
}
