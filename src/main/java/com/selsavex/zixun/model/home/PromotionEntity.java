/*
 * Carries a promotion's page address, its start and end times and the server's current time, all
 * kept as the strings Gson reads from JSON. This class only stores and parcels the times; parsing
 * or comparing them is left to callers. Its parcel holds the base class's part first, then the
 * four strings in field order.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * A running promotion: its page and the server's current time.
 */
public class PromotionEntity extends BaseEntity {

    @SerializedName("promotion_url")
    private String promotionUrl;

    @SerializedName("current_time")
    private String currentTime;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    public PromotionEntity() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them, after the base class's part.
     * Each may be null, and the parcel carries a null through unchanged.
     */
    protected PromotionEntity(Parcel in) {
        super(in);
        this.promotionUrl = in.readString();
        this.currentTime = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.promotionUrl);
        dest.writeString(this.currentTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }


    public static final Creator<PromotionEntity> CREATOR = new Creator<PromotionEntity>() {
        @Override
        public PromotionEntity createFromParcel(Parcel source) {
            return new PromotionEntity(source);
        }

        @Override
        public PromotionEntity[] newArray(int size) {
            return new PromotionEntity[size];
        }
    };
}
