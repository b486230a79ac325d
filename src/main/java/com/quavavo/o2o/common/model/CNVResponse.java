/*
 * Carries a status, a message, a download link, an auto-update flag, a version and a channel code,
 * and can travel between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order, or every later field is read wrong. The
 * platform calls CREATOR to rebuild single instances and arrays.
 */
package com.quavavo.o2o.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CNVResponse implements Parcelable {

    public int status;
    public String message;
    public String download_url;
    public boolean is_auto_update;
    public String version;
    public String channel_code;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.message);
        dest.writeString(this.download_url);
        // The flag is stored as one byte, 1 or 0, and the constructor reads any nonzero byte back
        // as true.
        dest.writeByte((byte) (this.is_auto_update ? 1 : 0));
        dest.writeString(this.version);
        dest.writeString(this.channel_code);
    }

    public CNVResponse() {
    }

    protected CNVResponse(Parcel in) {
        this.status = in.readInt();
        this.message = in.readString();
        this.download_url = in.readString();
        this.is_auto_update = in.readByte() != 0;
        this.version = in.readString();
        this.channel_code = in.readString();
    }

    public static final Creator<CNVResponse> CREATOR = new Creator<CNVResponse>() {
        @Override
        public CNVResponse createFromParcel(Parcel source) {
            return new CNVResponse(source);
        }

        @Override
        public CNVResponse[] newArray(int size) {
            return new CNVResponse[size];
        }
    };
}
