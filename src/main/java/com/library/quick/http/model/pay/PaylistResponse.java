package com.library.quick.http.model.pay;

import java.util.List;

/** A customer's payment records. */
public class PaylistResponse {

    private List<PayDetail> mobileUserPaymentDetailInfoList;

    public List<PayDetail> getMobileUserPaymentDetailInfoList() {
        return mobileUserPaymentDetailInfoList;
    }

    /** One payment. */
    public static class PayDetail {
        private String billingNo;
        private String paymentNo;
        private String payInstFlowCode;
        private String paymentPhase;
        private String paymentType;
        private String paymentAmount;
        private String receiveBy;
        private String paymentStatus;
        private String payTime;
        private String comment;

        public String getBillingNo() {
            return billingNo;
        }

        public String getPaymentNo() {
            return paymentNo;
        }

        public String getPayInstFlowCode() {
            return payInstFlowCode;
        }

        public String getPaymentPhase() {
            return paymentPhase;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getReceiveBy() {
            return receiveBy;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getComment() {
            return comment;
        }
    }
}
