package com.quavavo.o2o.model.order;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID of 1L. Renaming or retyping fields can break reading
 * older serialized copies.
 */
public class AfterSalesVo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Times are kept as strings in whatever format they arrived. Nothing here parses or checks
	 * them.
	 */
	private String addTime;//申请时间
    private String adminId;
    private String applyTime;//申请时间
    /**
     * Numeric flags such as attribute, hasPreOrder and rightsStatus default to 0 when absent. A 0
     * cannot be told apart from a missing value.
     */
    private int attribute;
    private String cancelReason;
    private String contactName;//联系人姓名
    private String contactPhone;//联系人电话
    private String endTime;
    private int hasPreOrder;//是否是预售商品
    private int id;//服务单ID
    private String imageUrl;//图片地址
    private String itemId;//商品Id
    private String itemLogId;//商品版本Id
    private String itemName;//商品名称
    private String lastModifyTime;//最后修改时间
    /**
     * Starts non-null so callers can read return progress without a null check. A later
     * setNewReturnOrder(null) removes that guarantee.
     */
    private ReturnOrderBean newReturnOrder=new ReturnOrderBean();//新的退货单--退货进度
    private String orderGroupId;//订单组ID
    private String orderGroupNo;
    private String orderId;
    private String orderStatus;
    /**
     * Price is text, so any arithmetic on it needs parsing first.
     */
    private String price;//价格
    /**
     * This status is an int here but a String in ReturnOrderBean.
     */
    private int processStatusId;//服务单状态ID
    private String rightFeedbackStatus;
    private int rightsStatus;
    private int rightsType;//服务类型
    private int shopId;//店铺ID
    private String shopName;//店铺名称
    private String userId;//用户ID


    public String getAddTime() {
        return addTime;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getAttribute() {
        return attribute;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHasPreOrder() {
        return hasPreOrder;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemLogId() {
        return itemLogId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public ReturnOrderBean getNewReturnOrder() {
        return newReturnOrder;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPrice() {
        return price;
    }

    public int getProcessStatusId() {
        return processStatusId;
    }

    public String getRightFeedbackStatus() {
        return rightFeedbackStatus;
    }

    public int getRightsStatus() {
        return rightsStatus;
    }

    public int getRightsType() {
        return rightsType;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHasPreOrder(int hasPreOrder) {
        this.hasPreOrder = hasPreOrder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemLogId(String itemLogId) {
        this.itemLogId = itemLogId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Replaces the default instance. Passing null is accepted as-is.
     */
    public void setNewReturnOrder(ReturnOrderBean newReturnOrder) {
        this.newReturnOrder = newReturnOrder;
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

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProcessStatusId(int processStatusId) {
        this.processStatusId = processStatusId;
    }

    public void setRightFeedbackStatus(String rightFeedbackStatus) {
        this.rightFeedbackStatus = rightFeedbackStatus;
    }

    public void setRightsStatus(int rightsStatus) {
        this.rightsStatus = rightsStatus;
    }

    public void setRightsType(int rightsType) {
        this.rightsType = rightsType;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
