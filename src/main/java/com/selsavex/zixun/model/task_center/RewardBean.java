package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One reward row. isLimit is an int flag from JSON, stored as sent and never turned into a boolean
 * here. gainCount maps from the key "get_count".
 */
public class RewardBean implements Parcelable {

    @SerializedName("reward_icon_url")
    private String iconUrl;
    @SerializedName("reward_name")
    private String rewardName;
    @SerializedName("reward_count")
    private int rewardCount;
    @SerializedName("reward_tip")
    private String rewardTip;
    @SerializedName("is_limit")
    private int isLimit;
    @SerializedName("max_count")
    private int maxCount;
    /**
     * The field name differs from the JSON key, so any rename must keep this annotation value.
     */
    @SerializedName("get_count")
    private int gainCount;
    @SerializedName("limit_tips")
    private String limitTips;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getRewardTip() {
        return rewardTip;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getGainCount() {
        return gainCount;
    }

    public void setGainCount(int gainCount) {
        this.gainCount = gainCount;
    }

    public String getLimitTips() {
        return limitTips;
    }

    public void setLimitTips(String limitTips) {
        this.limitTips = limitTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RewardBean() {
    }

    /**
     * The strings and ints are interleaved: icon, name, count, tip, limit flag, max, gained, limit
     * tips. Reading an int where a string was written corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconUrl);
        dest.writeString(this.rewardName);
        dest.writeInt(this.rewardCount);
        dest.writeString(this.rewardTip);
        dest.writeInt(this.isLimit);
        dest.writeInt(this.maxCount);
        dest.writeInt(this.gainCount);
        dest.writeString(this.limitTips);
    }

    /**
     * Mirrors writeToParcel field for field. If the order changes, both methods must be updated
     * together.
     */
    protected RewardBean(Parcel in) {
        this.iconUrl = in.readString();
        this.rewardName = in.readString();
        this.rewardCount = in.readInt();
        this.rewardTip = in.readString();
        this.isLimit = in.readInt();
        this.maxCount = in.readInt();
        this.gainCount = in.readInt();
        this.limitTips = in.readString();
    }

    public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
        @Override
        public RewardBean createFromParcel(Parcel source) {
            return new RewardBean(source);
        }

        @Override
        public RewardBean[] newArray(int size) {
            return new RewardBean[size];
        }
    };
}
