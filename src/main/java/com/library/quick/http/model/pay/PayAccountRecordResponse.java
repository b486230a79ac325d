package com.library.quick.http.model.pay;

import java.util.List;

/** The user's bank-transfer records. */
public class PayAccountRecordResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<RecordItem> details;

        public List<RecordItem> getDetails() {
            return details;
        }
    }

    /** One transfer. */
    public static class RecordItem {
        private String create_date;
        private String rcv_acc_no;
        private String rcv_bank;
        private String tran_amt;
        private String status;

        public String getCreate_date() {
            return create_date;
        }

        public String getRcv_acc_no() {
            return rcv_acc_no;
        }

        public String getRcv_bank() {
            return rcv_bank;
        }

        public String getTran_amt() {
            return tran_amt;
        }

        public String getStatus() {
            return status;
        }
    }
}
