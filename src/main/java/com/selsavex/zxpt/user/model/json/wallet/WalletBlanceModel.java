package com.selsavex.zxpt.user.model.json.wallet;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * Carries the same account fields as WalletAccountModel, plus amount and can_get_account, under
 * the same JSON keys.
 */
public class WalletBlanceModel implements Clearable {

    @SerializedName("amount")
    private String mAmount;

    @SerializedName("bank_name")
    private String mBankName;

    @SerializedName("branch_name")
    private String mBranchName;

    @SerializedName("account_no")
    private String mAccountTo;

    /**
     * Kept as the raw int from can_get_account; no value is interpreted here.
     */
    @SerializedName("can_get_account")
    private int mSupportWallet;

    @SerializedName("account_name")
    private String mAccountName;

    private String cgb_extension;

    public String getAccountName() {
        return mAccountName;
    }

    public String getAccountTo() {
        return mAccountTo;
    }

    public String getAmount() {
        return mAmount;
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

    public int getSupportWallet() {
        return mSupportWallet;
    }

    /**
     * Builds a new WalletAccountModel on every call from the account fields, so changes to the
     * returned copy never reach this object.
     */
    public WalletAccountModel getWalletAccountModel() {
        WalletAccountModel model = new WalletAccountModel();
        model.setAccountName(mAccountName);
        model.setAccountTo(mAccountTo);
        model.setBankName(mBankName);
        model.setBranchName(mBranchName);
        model.setCgb_extension(cgb_extension);
        return model;
    }

    public void setCgb_extension(String cgb_extension) {
        this.cgb_extension = cgb_extension;
    }

    @Override public void clear() {

    }
}
