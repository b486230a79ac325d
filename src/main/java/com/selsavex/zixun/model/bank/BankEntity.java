package com.selsavex.zixun.model.bank;

import java.io.Serializable;

/**
 * Plain card model passed through Java serialization; it has no serialVersionUID, so changing its
 * fields can break reading previously serialized copies.
 */
public class BankEntity implements Serializable {

    private String mCardNumber;
    private String mCardShowNumber;
    private String mName;
    private String mUserName;
    private String mLogo;
    private String mBranchName;

    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String pCardNumber) {
        mCardNumber = pCardNumber;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String pLogo) {
        mLogo = pLogo;
    }

    public String getCardShowNumber() {
        return mCardShowNumber;
    }

    public void setCardShowNumber(String pCardShowNumber) {
        mCardShowNumber = pCardShowNumber;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String pUserName) {
        mUserName = pUserName;
    }

    public String getBranchName() {
        return mBranchName;
    }

    public void setBranchName(String pBranchName) {
        mBranchName = pBranchName;
    }
}
