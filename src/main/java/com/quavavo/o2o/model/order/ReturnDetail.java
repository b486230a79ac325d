package com.quavavo.o2o.model.order;

import org.json.JSONArray;

public class ReturnDetail {
    /**
     * Defaults used when a caller sets nothing: appid 310, isReturnFee 2, returnType 2, price "0",
     * and reason "其他".
     */
    private int appid=310;
    private String contactName;
    private String contactPhone;
    private int createBy;
    private String groupId;
    private String handlerName;
    private int isReturnFee=2;
    private String orderId;
    private String price="0";
    private String refundDesc="";
    private String refundReason="其他";
    private int returnType=2;
    private int userId;
    /**
     * Stays null unless images are attached.
     */
    private JSONArray voucherImgs=null;

    public int getAppid() {
        return appid;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public int getIsReturnFee() {
        return isReturnFee;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getRefundDesc() {
        // Null, empty and the literal text "null" all return "".
        if(refundDesc==null||"".equals(refundDesc)||"null".equals(refundDesc)||"".equals(refundDesc)){
            return "";
        }
        return refundDesc;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public int getReturnType() {
        return returnType;
    }

    public int getUserId() {
        return userId;
    }

    public JSONArray getVoucherImgs() {
        return voucherImgs;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setIsReturnFee(int isReturnFee) {
        this.isReturnFee = isReturnFee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVoucherImgs(JSONArray voucherImgs) {
        this.voucherImgs = voucherImgs;
    }
}
