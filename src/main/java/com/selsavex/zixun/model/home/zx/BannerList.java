package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Wrapper around the banner list with no JSON name of its own, so the field name itself is the
 * key.
 */
public class BannerList extends BaseEntity {

    public List<BannerItem> banner;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records a null list distinctly from an empty one. createTypedArrayList in
        // the constructor then gives back null or an empty list to match.
        dest.writeTypedList(this.banner);
    }

    public BannerList() {
    }

    protected BannerList(Parcel in) {
        super(in);
        // This runs after super(in) because BaseEntity's fields come first in the parcel.
        this.banner = in.createTypedArrayList(BannerItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BannerList> CREATOR = new Parcelable.Creator<BannerList>() {
        @Override
        public BannerList createFromParcel(Parcel source) {
            return new BannerList(source);
        }

        @Override
        public BannerList[] newArray(int size) {
            return new BannerList[size];
        }
    };
}
