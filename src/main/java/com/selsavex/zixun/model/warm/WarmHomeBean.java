/*
 * Groups warm-home items under a category name, decoded by Gson from "category_name" and
 * "data_list", and can be parceled. writeToParcel emits the name and then the item list. The
 * Parcel constructor reads them back in the same order, using WHItemBean.CREATOR to rebuild each
 * item.
 */
package com.selsavex.zixun.model.warm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WarmHomeBean implements Parcelable {
    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("data_list")
    private List<WHItemBean> list;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<WHItemBean> getList() {
        return list;
    }

    public void setList(List<WHItemBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        // writeTypedList writes a marker for a null list, so createTypedArrayList on the reading
        // side gives back null rather than an empty list.
        dest.writeTypedList(this.list);
    }

    public WarmHomeBean() {
    }

    protected WarmHomeBean(Parcel in) {
        this.categoryName = in.readString();
        this.list = in.createTypedArrayList(WHItemBean.CREATOR);
    }

    public static final Parcelable.Creator<WarmHomeBean> CREATOR = new Parcelable.Creator<WarmHomeBean>() {
        @Override
        public WarmHomeBean createFromParcel(Parcel source) {
            return new WarmHomeBean(source);
        }

        @Override
        public WarmHomeBean[] newArray(int size) {
            return new WarmHomeBean[size];
        }
    };
}
