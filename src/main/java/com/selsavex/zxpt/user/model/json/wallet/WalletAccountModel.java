package com.selsavex.zxpt.user.model.json.wallet;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * account_no maps to mAccountTo, and cgb_extension has no annotation, so it is matched by its
 * field name.
 */
public class WalletAccountModel implements Clearable {
    @SerializedName("account_no")
    private String mAccountTo;

    @SerializedName("bank_name")
    private String mBankName;

    @SerializedName("branch_name")
    private String mBranchName;

    @SerializedName("account_name")
    private String mAccountName;

    private String cgb_extension;

    public String getAccountName() {
        return mAccountName;
    }

    public String getAccountTo() {
        return mAccountTo;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getBranchName() {
        return mBranchName;
    }

    public String getCgb_extension() {
        return cgb_extension;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public void setAccountTo(String accountTo) {
        mAccountTo = accountTo;
    }

    public void setBankName(String bankName) {
        mBankName = bankName;
    }

    public void setBranchName(String branchName) {
        mBranchName = branchName;
    }

    public void setCgb_extension(String cgb_extension) {
        this.cgb_extension = cgb_extension;
    }

    @Override
    public void clear() {

    }
}
