package com.quavavo.o2o.model;

/**
 * The setters for payMode and paymentStatus store a display label, not the raw code, so the
 * getters never return the code.
 */
public class WalletDeposit {

    double amount;
    String gmtPaySubmit;
    String payMode;
    String paymentStatus;
    String paymentVoucherNo;

    public double getAmount() {
        return amount;
    }

    public String getGmtPaySubmit() {
        return gmtPaySubmit;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentVoucherNo() {
        return paymentVoucherNo;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGmtPaySubmit(String gmtPaySubmit) {
        this.gmtPaySubmit = gmtPaySubmit;
    }

    /**
     * A null code throws NullPointerException in the switch. Any code other than these three
     * leaves payMode unchanged, which is null if it was never set.
     */
    public void setPayMode(String reason) {
        switch (reason) {
            case "CASH":
                payMode = "现金";
                break;

            case "POS":
                payMode = "pos";
                break;

            case "NETBANK":
                payMode = "网银";
                break;
        }
    }

    public void setPaymentStatus(String paymentStatus) {
        // Same rules as setPayMode: null throws, and an unknown code keeps the previous value. For
        // example, "X" after "S" still reads as the success label.
        switch (paymentStatus) {
            case "P":
                this.paymentStatus = "等待中";
                break;

            case "S":
                this.paymentStatus = "成功";
                break;
            case "F":
                this.paymentStatus = "失败";
                break;
            case "R":
                this.paymentStatus = "退款";
                break;
        }
    }

    public void setPaymentVoucherNo(String paymentVoucherNo) {
        this.paymentVoucherNo = paymentVoucherNo;
    }
}
