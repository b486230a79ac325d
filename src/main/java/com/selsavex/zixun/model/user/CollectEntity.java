package com.selsavex.zixun.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * Kept by name because its public fields are read by their exact names.
 */
@Keep
public class CollectEntity implements Parcelable {

    public String collects_name;
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the parcel constructor, name first and then
     * url.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.collects_name);
        dest.writeString(this.url);
    }

    public CollectEntity() {
    }

    protected CollectEntity(Parcel in) {
        this.collects_name = in.readString();
        this.url = in.readString();
    }

    public static final Creator<CollectEntity> CREATOR = new Creator<CollectEntity>() {
        @Override
        public CollectEntity createFromParcel(Parcel source) {
            return new CollectEntity(source);
        }

        @Override
        public CollectEntity[] newArray(int size) {
            return new CollectEntity[size];
        }
    };
}
