/*
 * Mutable event holding an order's contract status, the photo stage and the customer id, for the
 * mine page to act on.
 */
package com.selsavex.zixun;

/**
 * Asks the mine page to open the construction photo upload of an order: its contract (status),
 * the kind of photo (stage) and the customer.
 */
public class OrderDetailEvent {
    public int status;
    public int stage;
    public String customerId;

    public OrderDetailEvent(int status, int stage, String customerId) {
        this.status = status;
        this.stage = stage;
        this.customerId = customerId;
    }
}
