package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extra-reward summary: total and today's score, the rule texts, and a list of RewardBean.
 */
public class ExtraRewardEntity implements Parcelable {

    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("today_score")
    private int todayScore;
    @SerializedName("extra_rule")
    private List<String> extraRule;
    @SerializedName("reward_list")
    private List<RewardBean> rewardList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTodayScore() {
        return todayScore;
    }

    public void setTodayScore(int todayScore) {
        this.todayScore = todayScore;
    }

    public List<String> getExtraRule() {
        return extraRule;
    }

    public void setExtraRule(List<String> extraRule) {
        this.extraRule = extraRule;
    }

    public List<RewardBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<RewardBean> rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two ints, the rule strings, then the reward list. This must stay in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.todayScore);
        dest.writeStringList(this.extraRule);
        dest.writeTypedList(this.rewardList);
    }

    public ExtraRewardEntity() {
    }

    /**
     * Reads the fields back in the same order they were written. The rewards are built with
     * RewardBean.CREATOR.
     */
    protected ExtraRewardEntity(Parcel in) {
        this.totalCount = in.readInt();
        this.todayScore = in.readInt();
        this.extraRule = in.createStringArrayList();
        this.rewardList = in.createTypedArrayList(RewardBean.CREATOR);
    }

    public static final Parcelable.Creator<ExtraRewardEntity> CREATOR = new Parcelable.Creator<ExtraRewardEntity>() {
        @Override
        public ExtraRewardEntity createFromParcel(Parcel source) {
            return new ExtraRewardEntity(source);
        }

        @Override
        public ExtraRewardEntity[] newArray(int size) {
            return new ExtraRewardEntity[size];
        }
    };
}
