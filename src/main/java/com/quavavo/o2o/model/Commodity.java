package com.quavavo.o2o.model;

import java.io.Serializable;

/**
 * A line of an order: the item bought, its price, how many and their subtotal, the order it
 * belongs to, and its review (feedbackStatus) and after-sales (rightsStatus) state; select marks a
 * line picked for an action.
 */
public class Commodity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itemId;
    private String itemName;
    private String itemPrice;
    private String newOrderId;
    private String imageUrl;
    private String orderId;
    private String orderGroupId;
    private double subtotals;
    private int productAccount;
    private int feedbackStatus;
    private int rightsStatus;
    private int processStatus_id;
    private boolean select;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getNewOrderId() {
        return newOrderId;
    }

    public void setNewOrderId(String newOrderId) {
        this.newOrderId = newOrderId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public double getSubtotals() {
        return subtotals;
    }

    public void setSubtotals(double subtotals) {
        this.subtotals = subtotals;
    }

    public int getProductAccount() {
        return productAccount;
    }

    public void setProductAccount(int productAccount) {
        this.productAccount = productAccount;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public int getRightsStatus() {
        return rightsStatus;
    }

    public void setRightsStatus(int rightsStatus) {
        this.rightsStatus = rightsStatus;
    }

    public int getProcessStatus_id() {
        return processStatus_id;
    }

    public void setProcessStatus_id(int processStatus_id) {
        this.processStatus_id = processStatus_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
