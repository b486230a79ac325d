package com.selsavex.zixun.model.withdraw.record;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * A month label with its records. The adapter turns the label into a header row and each record
 * into an item row.
 */
public class WithdrawRecordEntity {

    @c_2(a = "month")
    private String mMonth;

    @c_2(a = "daily_list")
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
