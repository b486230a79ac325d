package com.selsavex.zixun.model.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.bank.BankEntity;

import java.util.List;

/**
 * 钱包列表页面
 */
public class WithdrawPageEntity implements Parcelable {

    /**
     * These values match the auth_status comment below. Any other value makes all four isAuth*
     * checks return false.
     */
    private static final int AUTH_STATUS_NOT = -1;
    private static final int AUTH_STATUS_WAITING = 0;
    private static final int AUTH_STATUS_PASSED = 1;
    private static final int AUTH_STATUS_FAILED = 2;

    @SerializedName("auth_id")
    private String authId;

    /**
     * The money fields are doubles and the coin fields are ints, and the parcel methods follow
     * those types. Changing a field's type means changing its write and read calls too.
     */
    @SerializedName("total_cash")
    private double mTotalMoney;

    @SerializedName("free_cash")
    private double mCurrentMoney;

    @SerializedName("usable_coin")
    private int usableCoin;

    @SerializedName("dalderix_coin")
    private int mTodayEarnCoin;

    @SerializedName("exchange_cash")
    private double exchangeCash;

    @SerializedName("yesterday_dalderix_coins")
    private int mYesterdayEarnCoin;

    @SerializedName("yesterday_cash")
    private double mYesterdayEarnMoney;

    @SerializedName("bank_id")
    private String mBankCardNumber;

    @SerializedName("bank_logo")
    private String mBankLogo;

    @SerializedName("format_bank_id")
    private String mBankCardShowNumber;

    @SerializedName("bank_name")
    private String mBankName;

    @SerializedName("bank_user_name")
    private String mBankUserName;
    @SerializedName("bank_branch")
    private String mBankBranchName;

    /**
     * Both lists may be null if their keys are absent, and they travel through the parcel as
     * string lists.
     */
    @SerializedName("notice_list")
    private List<String> mNoticeList;

    @SerializedName("cash_rule_list")
    private List<String> mIncomeRuleList;
    /*
    -1未审核 0待审核 1已通过 2未通过
     */
    @SerializedName("auth_status")
    private int mAuthStatus;

    /**
     * The lower limit for a withdrawal request, as sent by the server. This class never checks any
     * amount against it.
     */
    @SerializedName("min_deposit_cash")
    private double mMinimumWithdrawMoney;

    /**
     * The minimum balance value from the server. This class only stores it.
     */
    @SerializedName("min_free_cash")
    private double mMinimumBalanceMoney;

    /**
     * Builds a new BankEntity on every call from the bank fields of this page. Changes made to the
     * result are not written back here.
     */
    public BankEntity getBankEntity(){
        BankEntity bank = new BankEntity();
        bank.setBranchName(getBankBranchName());
        bank.setCardNumber(getBankCardNumber());
        bank.setCardShowNumber(getBankCardShowNumber());
        bank.setLogo(getBankLogo());
        bank.setName(getBankName());
        bank.setUserName(getBankUserName());
        return bank;
    }
    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getBankLogo(){
        return mBankLogo;
    }
    public void setBankLogo(String mBankLogo){
        this.mBankLogo = mBankLogo;
    }
    /**
     * Each isAuth* check compares the raw status against one constant, so at most one of them is
     * true. A missing auth_status reads as 0 and counts as waiting, not as not yet submitted.
     */
    public boolean isAuthWaiting() {
        return getAuthStatus() == AUTH_STATUS_WAITING;
    }

    public boolean isAuthNot() {
        return AUTH_STATUS_NOT == getAuthStatus();
    }

    public boolean isAuthPassed() {
        return AUTH_STATUS_PASSED == getAuthStatus();
    }

    public boolean isAuthFailed() {
        return AUTH_STATUS_FAILED == getAuthStatus();
    }

    public double getMinimumWithdrawMoney() {
        return mMinimumWithdrawMoney;
    }

    public void setMinimumWithdrawMoney(double mMinimumWithdrawCash) {
        this.mMinimumWithdrawMoney = mMinimumWithdrawCash;
    }

    public double getMinimumBalanceMoney() {
        return mMinimumBalanceMoney;
    }

    public void setMinimumBalanceMoney(double mMinimumBalanceCash) {
        this.mMinimumBalanceMoney = mMinimumBalanceCash;
    }

    public String getBankCardShowNumber() {
        return mBankCardShowNumber;
    }

    public void setBankCardShowNumber(String mBankCardShowNumber) {
        this.mBankCardShowNumber = mBankCardShowNumber;
    }

    public String getBankUserName() {
        return mBankUserName;
    }

    public void setBankUserName(String mBankUserName) {
        this.mBankUserName = mBankUserName;
    }

    public String getBankBranchName() {
        return mBankBranchName;
    }

    public void setBankBranchName(String mBankBranchName) {
        this.mBankBranchName = mBankBranchName;
    }


    public int getAuthStatus() {
        return mAuthStatus;
    }

    public void setAuthStatus(int mAuthStatus) {
        this.mAuthStatus = mAuthStatus;
    }

    public List<String> getIncomeRuleList() {
        return mIncomeRuleList;
    }

    public void setIncomeRuleList(List<String> mIncomeRuleList) {
        this.mIncomeRuleList = mIncomeRuleList;
    }

    public List<String> getNoticeList() {
        return mNoticeList;
    }

    public void setNoticeList(List<String> mNoticeList) {
        this.mNoticeList = mNoticeList;
    }



    public String getBankCardNumber() {
        return mBankCardNumber;
    }

    public void setBankCardNumber(String mBankCardNumber) {
        this.mBankCardNumber = mBankCardNumber;
    }

    public String getBankName() {
        return mBankName;
    }

    public void setBankName(String mBankName) {
        this.mBankName = mBankName;
    }

    public double getTotalMoney() {
        return mTotalMoney;
    }

    public void setTotalMoney(double mCabinet) {
        this.mTotalMoney = mCabinet;
    }

    public double getCurrentMoney() {
        return mCurrentMoney;
    }

    public void setCurrentMoney(double mMoney) {
        this.mCurrentMoney = mMoney;
    }

    public int getTodayEarnCoin() {
        return mTodayEarnCoin;
    }

    public void setTodayEarnCoin(int mTodayEarn) {
        this.mTodayEarnCoin = mTodayEarn;
    }

    public int getUsableCoin() {
        return usableCoin;
    }

    public void setUsableCoin(int usableCoin) {
        this.usableCoin = usableCoin;
    }

    public double getExchangeCash() {
        return exchangeCash;
    }

    public void setExchangeCash(double exchangeCash) {
        this.exchangeCash = exchangeCash;
    }

    public int getYesterdayEarnCoin() {
        return mYesterdayEarnCoin;
    }

    public void setYesterdayEarnCoin(int mYesterdayEarn) {
        this.mYesterdayEarnCoin = mYesterdayEarn;
    }

    public double getYesterdayEarnMoney() {
        return mYesterdayEarnMoney;
    }

    public void setYesterdayEarnMoney(double mYesterdayEarnMoney) {
        this.mYesterdayEarnMoney = mYesterdayEarnMoney;
    }

    public WithdrawPageEntity() {
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. Adding,
     * removing or reordering a field on only one side shifts every later value, so reads go wrong
     * without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authId);
        dest.writeDouble(this.mTotalMoney);
        dest.writeDouble(this.mCurrentMoney);
        dest.writeInt(this.usableCoin);
        dest.writeInt(this.mTodayEarnCoin);
        dest.writeDouble(this.exchangeCash);
        dest.writeInt(this.mYesterdayEarnCoin);
        dest.writeDouble(this.mYesterdayEarnMoney);
        dest.writeString(this.mBankCardNumber);
        dest.writeString(this.mBankLogo);
        dest.writeString(this.mBankCardShowNumber);
        dest.writeString(this.mBankName);
        dest.writeString(this.mBankUserName);
        dest.writeString(this.mBankBranchName);
        dest.writeStringList(this.mNoticeList);
        dest.writeStringList(this.mIncomeRuleList);
        dest.writeInt(this.mAuthStatus);
        dest.writeDouble(this.mMinimumWithdrawMoney);
        dest.writeDouble(this.mMinimumBalanceMoney);
    }

    /**
     * Reads fields in the same order that writeToParcel writes them. The two lists come back as
     * new ArrayList instances.
     */
    protected WithdrawPageEntity(Parcel in) {
        this.authId = in.readString();
        this.mTotalMoney = in.readDouble();
        this.mCurrentMoney = in.readDouble();
        this.usableCoin = in.readInt();
        this.mTodayEarnCoin = in.readInt();
        this.exchangeCash = in.readDouble();
        this.mYesterdayEarnCoin = in.readInt();
        this.mYesterdayEarnMoney = in.readDouble();
        this.mBankCardNumber = in.readString();
        this.mBankLogo = in.readString();
        this.mBankCardShowNumber = in.readString();
        this.mBankName = in.readString();
        this.mBankUserName = in.readString();
        this.mBankBranchName = in.readString();
        this.mNoticeList = in.createStringArrayList();
        this.mIncomeRuleList = in.createStringArrayList();
        this.mAuthStatus = in.readInt();
        this.mMinimumWithdrawMoney = in.readDouble();
        this.mMinimumBalanceMoney = in.readDouble();
    }

    /**
     * Needed so Android can recreate the object from a Parcel through the protected constructor.
     */
    public static final Creator<WithdrawPageEntity> CREATOR = new Creator<WithdrawPageEntity>() {
        @Override
        public WithdrawPageEntity createFromParcel(Parcel source) {
            return new WithdrawPageEntity(source);
        }

        @Override
        public WithdrawPageEntity[] newArray(int size) {
            return new WithdrawPageEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
