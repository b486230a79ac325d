package com.selsavex.zxpt.user.model.json.agrrement;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Gson-mapped agreement state keyed by the JSON names shown. clear() does nothing, so an instance
 * keeps its values after clear().
 */
public class ThirdPartyAgreementModel implements Clearable {

    @SerializedName("has_checked")
    private boolean mIsCheck;

    @SerializedName("contract_file")
    private String mContractFileUrl;

    @SerializedName("customer_id")
    private String mCustomerId;

    public String getContractFileUrl() {
        return mContractFileUrl;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
    }

    public void setContractFileUrl(String contractFileUrl) {
        mContractFileUrl = contractFileUrl;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public void clear() {

    }

    public boolean isCheck() {
        return mIsCheck;
    }
}
