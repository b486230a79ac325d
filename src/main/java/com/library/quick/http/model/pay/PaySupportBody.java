package com.library.quick.http.model.pay;

/** The details of a bank transfer that the user adds by hand. */
public class PaySupportBody {

    private String rcv_account_no;
    private String rcv_account_name;
    private String tran_amt;
    private String deal_date;

    public PaySupportBody setRcv_account_no(String rcv_account_no) {
        this.rcv_account_no = rcv_account_no;
        return this;
    }

    public PaySupportBody setRcv_account_name(String rcv_account_name) {
        this.rcv_account_name = rcv_account_name;
        return this;
    }

    public PaySupportBody setTran_amt(String tran_amt) {
        this.tran_amt = tran_amt;
        return this;
    }

    public PaySupportBody setDeal_date(String deal_date) {
        this.deal_date = deal_date;
        return this;
    }

    public String getRcv_account_no() {
        return rcv_account_no;
    }

    public String getRcv_account_name() {
        return rcv_account_name;
    }

    public String getTran_amt() {
        return tran_amt;
    }

    public String getDeal_date() {
        return deal_date;
    }
}
