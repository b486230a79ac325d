package com.selsavex.zxpt.user.model.json.contract;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;
import com.selsavex.zxpt.user.utils.DecimalUtils;

import java.util.List;

/**
 * Gson wrapper for the billing_list payment records.
 */
public class PaymentDetailListModel implements Clearable{
    @SerializedName("billing_list")
    private List<PaymentDetailModel> mPaymentDetailList;

    /**
     * This is null when billing_list is absent from the JSON.
     */
    public List<PaymentDetailModel> getPaymentDetailList() {
        return mPaymentDetailList;
    }

    public void setPaymentDetailList(List<PaymentDetailModel> mPaymentDetailList) {
        this.mPaymentDetailList = mPaymentDetailList;
    }

    @Override
    public void clear() {

    }

    /**
     * One payment record. The date and type stay strings exactly as the server sends them.
     */
    public static class PaymentDetailModel {
        @SerializedName("order_id")
        private String mOrderId;
        @SerializedName("received_amount")
        private double mReceivedAmount;
        @SerializedName("billing_type")
        private String mType;
        @SerializedName("billing_comment")
        private String mComment;
        @SerializedName("pay_date")
        private String mPayDate;

        public String getComment() {
            return mComment;
        }

        public String getOrderId() {
            return mOrderId;
        }

        public String getPayDate() {
            return mPayDate;
        }

        /**
         * Returns formatted text rather than the double. The setter still takes a double, so the
         * stored value stays numeric.
         */
        public String getReceivedAmount() {
            return DecimalUtils.formatDouble(mReceivedAmount);
        }

        public String getType() {
            return mType;
        }

        public void setComment(String mComment) {
            this.mComment = mComment;
        }

        public void setOrderId(String mOrderId) {
            this.mOrderId = mOrderId;
        }

        public void setPayDate(String mPayDate) {
            this.mPayDate = mPayDate;
        }

        public void setReceivedAmount(double mReceivedAmount) {
            this.mReceivedAmount = mReceivedAmount;
        }

        public void setType(String mType) {
            this.mType = mType;
        }
    }
}
