package com.selsavex.zxpt.user.model.json.billing;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Every amount and id is held as the raw String from the JSON. Callers must parse the amounts
 * themselves, and a missing key gives null rather than 0.
 */
public class InitBillingModel implements Clearable {

    @SerializedName("billing_amount")
    private String mBillingAmount;

    @SerializedName("billing_id")
    private String mBillingId;

    @SerializedName("customer_id")
    private String mCustomerId;

    @SerializedName("payable_amount")
    private String mPayableAmount;

    @SerializedName("payable_phase")
    private String mPayablePhase;

    @SerializedName("payable_phase_comment")
    private String mPayablePhaseComment;

    @SerializedName("received_amount")
    private String mReceivedAmount;

    @SerializedName("uncollected_amount")
    private String mUncollectedAmount;

    public String getBillingAmount() {
        return mBillingAmount;
    }

    public String getBillingId() {
        return mBillingId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public String getPayableAmount() {
        return mPayableAmount;
    }

    public String getPayablePhase() {
        return mPayablePhase;
    }

    public String getPayablePhaseComment() {
        return mPayablePhaseComment;
    }

    public String getReceivedAmount() {
        return mReceivedAmount;
    }

    public String getUncollectedAmount() {
        return mUncollectedAmount;
    }

    @Override
    public void clear() {

    }
}
