package com.selsavex.zxpt.user.model.json.safeguard;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * bind_status is kept as the raw int, while isBind() treats only the exact value 1 as bound.
 */
public class SafeguardDetailsModel implements Clearable {

    @SerializedName("insurance_num")
    private String mCode;

    /**
     * end_date arrives as a number and is kept as a long with no unit conversion; 0 means the
     * field was absent.
     */
    @SerializedName("end_date")
    private long mExpiryDate;

    @SerializedName("bind_status")
    private int mIsBind;

    public String getCode() {
        return mCode;
    }

    public long getExpiryDate() {
        return mExpiryDate;
    }

    public int getIsBind() {
        return mIsBind;
    }

    public boolean isBind() {
        return getIsBind() == 1;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setExpiryDate(long expiryDate) {
        mExpiryDate = expiryDate;
    }

    public void setIsBind(int isBind) {
        mIsBind = isBind;
    }

    @Override
    public void clear() {

    }
}
