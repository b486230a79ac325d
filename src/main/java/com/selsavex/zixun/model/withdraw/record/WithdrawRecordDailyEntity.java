package com.selsavex.zixun.model.withdraw.record;

import com.google.gson.annotations.SerializedName;

/**
 * One withdrawal record inside a month's daily_list.
 */
public class WithdrawRecordDailyEntity {

    /**
     * A missing status reads as 0, so that record is neither passed nor failed. The adapter then
     * shows it as pending.
     */
    private static final int STATUS_PENDING = 1;
    private static final int STATUS_PASSED = 2;
    private static final int STATUS_FAILED = 3;

    @SerializedName("cash")
    private double mMoney;

    @SerializedName("deposit_time")
    private String mDate;

    @SerializedName("deposit_week")
    private String mWeek;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("deposit_user_name")
    private String mUserName;

    /**
     * Only 2 is treated as WeChat. A missing type (0) or any other value shows as a bank-card
     * withdrawal.
     */
    @SerializedName("deposit_type")
    private int mType;
    public boolean isPassed() {
        return STATUS_PASSED == getStatus();
    }

    public boolean isFailed() {
        return STATUS_FAILED == getStatus();
    }

    public double getMoney() {
        return mMoney;
    }

    public void setMoney(double mMoney) {
        this.mMoney = mMoney;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String mDate) {
        this.mDate = mDate;
    }

    public String getWeek() {
        return mWeek;
    }

    public void setWeek(String mWeek) {
        this.mWeek = mWeek;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getUserName(){return mUserName;}

    public void setUserName(String mUserName){this.mUserName = mUserName;}

    /*
    类型 1 银行卡 2 微信
     */
    public int getType(){return mType;}

    public void setType(int type){this.mType = type;}
}
