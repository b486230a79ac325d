package com.selsavex.zxpt.user.model.json.billing;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Billing result from Gson. The amount is a double and the id is an int here, whereas
 * InitBillingModel keeps both as Strings. clear() does nothing.
 */
public class CreateBillingModel implements Clearable {

    @SerializedName("billing_amount")
    private double mBillingAmount;

    @SerializedName("billing_id")
    private int mBillingId;

    @SerializedName("billing_type")
    private String mBillingType;

    @SerializedName("syt_body")
    private String mSytBody;

    @SerializedName("syt_content_type")
    private String mSytContentType;

    @SerializedName("syt_url")
    private String mSytUrl;

    public double getBillingAmount() {
        return mBillingAmount;
    }

    public int getBillingId() {
        return mBillingId;
    }

    public String getBillingType() {
        return mBillingType;
    }

    public String getSytBody() {
        return mSytBody;
    }

    public String getSytContentType() {
        return mSytContentType;
    }

    public String getSytUrl() {
        return mSytUrl;
    }

    @Override
    public void clear() {

    }
}
