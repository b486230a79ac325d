package com.selsavex.zixun.model.withdraw.record;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A month label with its records. The adapter turns the label into a header row and each record
 * into an item row.
 */
public class WithdrawRecordEntity {

    @SerializedName("month")
    private String mMonth;

    @SerializedName("daily_list")
    private List<WithdrawRecordDailyEntity> mDailyList;

    public String getMonth() {
        return mMonth;
    }

    public void setMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public List<WithdrawRecordDailyEntity> getDailyList() {
        return mDailyList;
    }

    /**
     * The list may be null when daily_list is absent.
     */
    public void setDailyList(List<WithdrawRecordDailyEntity> mDailyList) {
        this.mDailyList = mDailyList;
    }
}
