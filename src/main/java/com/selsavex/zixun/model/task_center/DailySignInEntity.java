package com.selsavex.zixun.model.task_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sign-in summary for the task centre. The logs field has no annotation, so it binds to the JSON
 * key "logs".
 */
public class DailySignInEntity implements Parcelable {

    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("sign_status")
    private int signStatus;
    @SerializedName("sign_coin")
    private int signCoin;
    @SerializedName("sign_days")
    private int signDays;
    @SerializedName("daily_logs_rule")
    private List<String> dailyLogsRule;

    /**
     * Each entry is parcelled with SignInBean.CREATOR, so SignInBean must stay Parcelable.
     */
    private List<SignInBean> logs;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public int getSignCoin() {
        return signCoin;
    }

    public void setSignCoin(int signCoin) {
        this.signCoin = signCoin;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public List<String> getDailyLogsRule() {
        return dailyLogsRule;
    }

    public void setDailyLogsRule(List<String> dailyLogsRule) {
        this.dailyLogsRule = dailyLogsRule;
    }

    public List<SignInBean> getLogs() {
        return logs;
    }

    public void setLogs(List<SignInBean> logs) {
        this.logs = logs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields are written as four ints, then a string list, then a typed list. The constructor
     * reads this exact sequence, so adding, removing or reordering a field means changing both
     * methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.signStatus);
        dest.writeInt(this.signCoin);
        dest.writeInt(this.signDays);
        dest.writeStringList(this.dailyLogsRule);
        dest.writeTypedList(this.logs);
    }

    public DailySignInEntity() {
    }

    /**
     * Reads in the order writeToParcel writes. A list written as null comes back null, not empty.
     */
    protected DailySignInEntity(Parcel in) {
        this.totalCount = in.readInt();
        this.signStatus = in.readInt();
        this.signCoin = in.readInt();
        this.signDays = in.readInt();
        this.dailyLogsRule = in.createStringArrayList();
        this.logs = in.createTypedArrayList(SignInBean.CREATOR);
    }

    public static final Parcelable.Creator<DailySignInEntity> CREATOR = new Parcelable.Creator<DailySignInEntity>() {
        @Override
        public DailySignInEntity createFromParcel(Parcel source) {
            return new DailySignInEntity(source);
        }

        @Override
        public DailySignInEntity[] newArray(int size) {
            return new DailySignInEntity[size];
        }
    };
}
