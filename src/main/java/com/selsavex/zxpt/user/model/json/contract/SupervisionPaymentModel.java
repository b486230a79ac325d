package com.selsavex.zxpt.user.model.json.contract;

import com.selsavex.zixun.Clearable;

/**
 * This model has no SerializedName annotations, so Gson binds by field name. Renaming a field
 * breaks the mapping to its JSON key.
 */
public class SupervisionPaymentModel implements Clearable {

    /**
     * "pre_order_amount":1122223, 预付款金额
     "receive_amount":3333445,    已收款金额
     "payable_amount":111244,     应收款金额
     "unpaid_amount":11111,       未收款“
     "billing_status":"未出账单
     */

    private double pre_order_amount;

    private double receive_amount;

    private double payable_amount;

    private double unpaid_amount;

    private String billing_status;

    /**
     * The billing status is free text from the server, not a code.
     */
    public String getBilling_status() {
        return billing_status;
    }

    public double getPayable_amount() {
        return payable_amount;
    }

    public double getPre_order_amount() {
        return pre_order_amount;
    }

    public double getReceive_amount() {
        return receive_amount;
    }

    public double getUnpaid_amount() {
        return unpaid_amount;
    }

    public void setBilling_status(String billing_status) {
        this.billing_status = billing_status;
    }

    public void setPayable_amount(double payable_amount) {
        this.payable_amount = payable_amount;
    }

    public void setPre_order_amount(double pre_order_amount) {
        this.pre_order_amount = pre_order_amount;
    }

    public void setReceive_amount(double receive_amount) {
        this.receive_amount = receive_amount;
    }

    public void setUnpaid_amount(double unpaid_amount) {
        this.unpaid_amount = unpaid_amount;
    }

    /**
     * Nothing is released here.
     */
    @Override
    public void clear() {

    }
}
