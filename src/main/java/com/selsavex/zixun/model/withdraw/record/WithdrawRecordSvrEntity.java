package com.selsavex.zixun.model.withdraw.record;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * The result list may be null or empty when the server sends no records, so check it before you
 * build sections.
 */
public class WithdrawRecordSvrEntity extends BaseEntity {

    @SerializedName("result")
    List<WithdrawRecordEntity> mResult;

    public List<WithdrawRecordEntity> getResult() {
        return mResult;
    }

    public void setResult(List<WithdrawRecordEntity> mResult) {
        this.mResult = mResult;
    }
}
