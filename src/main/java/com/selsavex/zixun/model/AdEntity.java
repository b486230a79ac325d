package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parcelable wrapper around a status string and a list of ad records.
 */
public class AdEntity implements Parcelable {
    /**
     * Status value that callers can compare with getStatus(); nothing in this class checks it.
     */
    public static final String SUCCESS = "success";
    public static final Parcelable.Creator<AdEntity> CREATOR = new Parcelable.Creator<AdEntity>() {
        @Override
        public AdEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order there must match
            // writeToParcel.
            return new AdEntity(source);
        }

        @Override
        public AdEntity[] newArray(int size) {
            // Returns an array of nulls, as Parcelable.Creator expects.
            return new AdEntity[size];
        }
    };
    private String status;
    private List<AdItem> records;

    public AdEntity() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<AdItem> getRecords() {
        return records;
    }

    public void setRecords(List<AdItem> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // writeTypedList writes a null list as a marker, which createTypedArrayList reads back as
        // null.
        dest.writeTypedList(this.records);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: status, then records.
     */
    protected AdEntity(Parcel in) {
        this.status = in.readString();
        // Always yields an ArrayList (or null), whatever List type was set before parcelling.
        this.records = in.createTypedArrayList(AdItem.CREATOR);
    }

    /**
     * One ad entry. Parcelled fields must be read in the same order they are written.
     */
    public static class AdItem implements Parcelable {
        public static final Parcelable.Creator<AdItem> CREATOR = new Parcelable.Creator<AdItem>() {
            @Override
            public AdItem createFromParcel(Parcel source) {
                return new AdItem(source);
            }

            @Override
            public AdItem[] newArray(int size) {
                return new AdItem[size];
            }
        };
        @SerializedName("ad_id")
        private String Id;
        private String title;
        private String address;
        @SerializedName("image_url")
        private String imageUrl;
        @SerializedName("bg_color")
        private String bgColor;
        @SerializedName("round_type")
        private int roundType;

        public AdItem() {
        }

        private String startTime;
        private String endTime;

        /**
         * Field order here mirrors writeToParcel below; insert or remove a field in both places at
         * the same position.
         */
        protected AdItem(Parcel in) {
            this.Id = in.readString();
            this.title = in.readString();
            this.address = in.readString();
            this.imageUrl = in.readString();
            this.bgColor = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.roundType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven strings and then roundType, in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.title);
            dest.writeString(this.address);
            dest.writeString(this.imageUrl);
            dest.writeString(this.bgColor);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeInt(this.roundType);
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * roundType is parcelled after endTime in writeToParcel above.
         */
        public int getRoundType() {
            return roundType;
        }

        public void setRoundType(int roundType) {
            this.roundType = roundType;
        }
    }

}
