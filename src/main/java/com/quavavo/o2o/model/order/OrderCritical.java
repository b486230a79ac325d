package com.quavavo.o2o.model.order;

import java.io.Serializable;

/**
 * 订单列表关键信息实体类
 */
public class OrderCritical implements Serializable {
	/**
	 * A fixed serialVersionUID keeps older serialized copies readable only while field changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = -2695647635811369626L;
	private String addTime;//订单创建时间
    private String buyTime;//付款时间
    private String discountPrice;
    private int feedbackStatus;//评价状态
    private String imageUrl;//商品图片地址
    private String itemId;//商品id
    private String itemName;//商品名称
    private String orderGroupId;//订单组Id
    private String orderGroupNo;//订单组编号
    private String orderId;//订单id
    /**
     * -2 marks an order service value that was never set, because it differs from the int default
     * of 0.
     */
    private int orderService = -2;//订单状态，默认值为-2
    private int processStatusId;//订单状态
    /**
     * Quantity is held as text, not a number.
     */
    private String productAccount;//商品数量
    private String rItemPrice;//商品单价
    /**
     * Prices and totals are strings, so comparing or summing them needs parsing first.
     */
    private String rTotalAmount;
    private String receiveTime;//收货时间
    private String shopId;//店铺id
    private String shopName;//店铺名称
    private String userId;//用户Id
    private String userName;//用户名

    public String getAddTime() {
        return addTime;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    /**
     * A null or empty group number is reported as "0", so callers never get null. A real value of
     * "0" looks the same as a missing one.
     */
    public String getOrderGroupNo() {
        if(orderGroupNo==null||"".equals(orderGroupNo)){
            return "0";
        }
        return orderGroupNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderService() {
        return orderService;
    }

    public int getProcessStatusId() {
        return processStatusId;
    }

    public String getProductAccount() {
        return productAccount;
    }

    /**
     * The getter and setter names use an uppercase R for the rItemPrice and rTotalAmount fields.
     */
    public String getRItemPrice() {
        return rItemPrice;
    }

    public String getRTotalAmount() {
        return rTotalAmount;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderService(int orderService) {
        this.orderService = orderService;
    }

    public void setProcessStatusId(int processStatusId) {
        this.processStatusId = processStatusId;
    }

    public void setProductAccount(String productAccount) {
        this.productAccount = productAccount;
    }

    public void setRItemPrice(String rItemPrice) {
        this.rItemPrice = rItemPrice;
    }

    public void setRTotalAmount(String rTotalAmount) {
        this.rTotalAmount = rTotalAmount;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
