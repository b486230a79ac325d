/*
 * Serializable bean of three fields with plain accessors; it declares no serialVersionUID, so
 * changing its fields changes the computed one and older serialized copies stop reading.
 */
package com.quavavo.o2o.model.order;

import java.io.Serializable;

/**
 * One order of a package as the payment list gives it: its group, its trade number (what is paid)
 * and its process status (20 and 41 are open for payment).
 */
public class PayOrder implements Serializable {
    private String orderGroup_id;
    private String trade_no;
    /**
     * The status is kept as an int and not checked here; whether an order can be paid is left to
     * callers.
     */
    private int processStatus_id;

    public String getOrderGroup_id() {
        return orderGroup_id;
    }

    public void setOrderGroup_id(String orderGroup_id) {
        this.orderGroup_id = orderGroup_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public int getProcessStatus_id() {
        return processStatus_id;
    }

    public void setProcessStatus_id(int processStatus_id) {
        this.processStatus_id = processStatus_id;
    }
}
