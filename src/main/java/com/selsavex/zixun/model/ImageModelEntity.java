package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Response wrapper for uploaded images; it crosses component boundaries as a Parcelable.
 */
public class ImageModelEntity implements Parcelable {

    public String response_code;
    public String response_desc;
    public ArrayList<ImageModel> result;

    public ImageModelEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * One uploaded file's status and location; the field order in writeToParcel must match the
     * Parcel constructor.
     */
    public static final class ImageModel implements Parcelable {

        public String statusCode;
        public String msg;
        public String fileUrl;
        public String originName;

        public ImageModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Read back in the same order: statusCode, msg, fileUrl, originName. Reordering either
            // side silently swaps values.
            dest.writeString(this.statusCode);
            dest.writeString(this.msg);
            dest.writeString(this.fileUrl);
            dest.writeString(this.originName);
        }

        protected ImageModel(Parcel in) {
            this.statusCode = in.readString();
            this.msg = in.readString();
            this.fileUrl = in.readString();
            this.originName = in.readString();
        }

        public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
            @Override
            public ImageModel createFromParcel(Parcel source) {
                return new ImageModel(source);
            }

            @Override
            public ImageModel[] newArray(int size) {
                return new ImageModel[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.response_code);
        dest.writeString(this.response_desc);
        // writeTypedList writes a null marker for a null list, so createTypedArrayList gives null
        // back rather than an empty list.
        dest.writeTypedList(this.result);
    }

    protected ImageModelEntity(Parcel in) {
        this.response_code = in.readString();
        this.response_desc = in.readString();
        this.result = in.createTypedArrayList(ImageModel.CREATOR);
    }

    public static final Creator<ImageModelEntity> CREATOR = new Creator<ImageModelEntity>() {
        @Override
        public ImageModelEntity createFromParcel(Parcel source) {
            return new ImageModelEntity(source);
        }

        @Override
        public ImageModelEntity[] newArray(int size) {
            return new ImageModelEntity[size];
        }
    };
}
