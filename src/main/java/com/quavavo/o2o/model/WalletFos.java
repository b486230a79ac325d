package com.quavavo.o2o.model;

/**
 * setStatus stores a display label. The raw status code is not kept.
 */
public class WalletFos {

    double amount;
    String orderTime;
    String paymentOrderNo;
    String status;

    public double getAmount() {
        return amount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPaymentOrderNo() {
        return paymentOrderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPaymentOrderNo(String paymentOrderNo) {
        this.paymentOrderNo = paymentOrderNo;
    }

    /**
     * Null throws NullPointerException in the switch. Any value other than the three listed,
     * including different letter case, leaves status unchanged.
     */
    public void setStatus(String status) {
        switch (status) {
            case "success":
                this.status = "处理成功";
                break;

            case "submitted":
                this.status = "申请成功";
                break;
            case "failed":
                this.status = "处理失败";
                break;
        }
    }
}
