package com.selsavex.zxpt.user.model.json.contract;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zxpt.user.utils.DecimalUtils;

import java.util.List;

/**
 * Gson model for the contract payment summary. The amounts are raw doubles; the getters return
 * them as strings through DecimalUtils.
 */
public class ContractInfoModel implements Clearable {
    //已收金额
    @SerializedName("all_received")
    private double mAllReceived;
    //未收金额
    @SerializedName("all_uncollected_amount")
    private double mAllUncollectedAmount;
    //应收款阶段列表
    @SerializedName("payable_list")
    private List<PayableModel> mPayableModelList;

    /**
     * Returns formatted text, not the double, so callers that need arithmetic have no numeric
     * getter for this field.
     */
    public String getAllReceived() {
        return DecimalUtils.formatDouble(mAllReceived);
    }

    public String getAllUncollectedAmount() {
        return DecimalUtils.formatDouble(mAllUncollectedAmount);
    }

    /**
     * This is null when the JSON has no payable_list, so callers must check it before iterating.
     */
    public List<PayableModel> getPayableModelList() {
        return mPayableModelList;
    }

    public void setAllReceived(double mAllReceived) {
        this.mAllReceived = mAllReceived;
    }

    public void setAllUncollectedAmount(double mAllUncollectedAmount) {
        this.mAllUncollectedAmount = mAllUncollectedAmount;
    }

    public void setPayableModelList(List<PayableModel> mPayableModelList) {
        this.mPayableModelList = mPayableModelList;
    }

    /**
     * Nothing is released here, and the payable list stays referenced.
     */
    @Override
    public void clear() {
    }

    /**
     * One receivable stage of the contract. Unlike the outer class, its amounts are returned as
     * raw doubles, and several fields, such as the settlement and status fields, have no setter.
     */
    public static class PayableModel {
        //应收款阶段
        @SerializedName("payable_phase")
        private String mPayablePhase;
        //应收款金额
        @SerializedName("payable_amount")
        private double mPayableAmount;
        //合同价格占比
        @SerializedName("percentage")
        private String mPercentage;
        //已收金额
        @SerializedName("received_amount")
        private double mReceivedAmount;
        //未收金额
        @SerializedName("uncollected_amount")
        private double mUncollectedAmount;
        //洽谈后金额
        @SerializedName("negotiate_amount_list")
        private List<Double> mNegotiateAmountList;
        //原始金额
        @SerializedName("original_payable_amount")
        private double mOriginalPayableAmount;
        //公司收款状态
        @SerializedName("is_company_received")
        private int mIsCompanyReceived;
        //付款完成状态
        @SerializedName("is_completed")
        private int mIsCompleted;
        //定金阶段付款状态
        @SerializedName("deposit_pay_status")
        private String mDepositPayStatus;
        //结算金额
        @SerializedName("settlement_amount")
        private double mSettlementAmount;
        //结算状态判断
        @SerializedName("settlement_status")
        private String mSettlementStatus;
        //是否为当前支付阶段
        @SerializedName("is_current_pay_stage")
        private boolean mIsCurrentPayStage;

        public String getDepositPayStatus() {
            return mDepositPayStatus;
        }

        public List<Double> getNegotiateAmountList() {
            return mNegotiateAmountList;
        }

        public double getOriginalPayableAmount() {
            return mOriginalPayableAmount;
        }

        public double getPayableAmount() {
            return mPayableAmount;
        }

        public String getPayablePhase() {
            return mPayablePhase;
        }

        public String getPercentage() {
            return mPercentage;
        }

        public double getReceivedAmount() {
            return mReceivedAmount;
        }

        public double getSettlementAmount() {
            return mSettlementAmount;
        }

        public String getSettlementStatus() {
            return mSettlementStatus;
        }

        public double getUncollectedAmount() {
            return mUncollectedAmount;
        }

        /**
         * The server sends this flag as an int. Only 1 counts as received; 0 and any other value
         * read as false.
         */
        public boolean isCompanyReceived() {
            return mIsCompanyReceived == 1;
        }

        /**
         * As with the company-received flag, only 1 means completed.
         */
        public boolean isCompleted() {
            return mIsCompleted == 1;
        }

        /**
         * This flag comes as a JSON boolean, not an int, so it is read directly.
         */
        public boolean isCurrentPayStage() {
            return mIsCurrentPayStage;
        }

        public void setDepositPayStatus(String mDepositPayStatus) {
            this.mDepositPayStatus = mDepositPayStatus;
        }

        public void setPayableAmount(double mPayableAmount) {
            this.mPayableAmount = mPayableAmount;
        }

        public void setPayablePhase(String mPayablePhase) {
            this.mPayablePhase = mPayablePhase;
        }

        public void setPercentage(String mPercentage) {
            this.mPercentage = mPercentage;
        }

        public void setReceivedAmount(double mReceivedAmount) {
            this.mReceivedAmount = mReceivedAmount;
        }

        public void setUncollectedAmount(double mUncollectedAmount) {
            this.mUncollectedAmount = mUncollectedAmount;
        }
    }
}
