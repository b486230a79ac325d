package com.selsavex.zxpt.user.model.json.new_home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Live stream URLs, parsed by Gson and passed between components as a Parcelable.
 */
public class GdLiveUrlModel implements Clearable, Parcelable {
    public String flv;
    public String sflv;
    public String rtmp;
    @SerializedName("last_snapshot_url")
    public String lastSnapshotUrl;

    public GdLiveUrlModel() {
    }

    @Override
    public void clear() {
        // 空实现;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order. The Parcel constructor must read them back in exactly
     * the same order, or the values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flv);
        dest.writeString(this.sflv);
        dest.writeString(this.rtmp);
        dest.writeString(this.lastSnapshotUrl);
    }

    public GdLiveUrlModel(Parcel in) {
        this.flv = in.readString();
        this.sflv = in.readString();
        this.rtmp = in.readString();
        this.lastSnapshotUrl = in.readString();
    }

    public static final Parcelable.Creator<GdLiveUrlModel> CREATOR = new Parcelable.Creator<GdLiveUrlModel>() {
        @Override
        public GdLiveUrlModel createFromParcel(Parcel source) {
            return new GdLiveUrlModel(source);
        }

        @Override
        public GdLiveUrlModel[] newArray(int size) {
            return new GdLiveUrlModel[size];
        }
    };
}
