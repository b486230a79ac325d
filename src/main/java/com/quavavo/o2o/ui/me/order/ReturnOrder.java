package com.quavavo.o2o.ui.me.order;

import java.io.Serializable;

/**
 * 售后/退款 实体类
 */
public class ReturnOrder implements Serializable {
    /**
     * Money and fee fields are held as strings exactly as received, so any arithmetic or
     * comparison on them must parse them first.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private int orderId;
    private String orderGroupId;
    private String returnFlowId;
    private int returnType;
    private int rightsId;
    private String orderGroupNo;
    private String returnOrderNo;
    private String returnEnsureFee;
    private String returnShippingFee;
    private String returnPreFee;
    private String price;
    private int payCount;
    private String refundReason;
    private String refundDesc;
    private String returnAddress;
    private String deliveryTime;
    private int returnGoodsType;
    private String voucherImgs;
    private int isReturnFee;
    private String returnCredits;
    private String returnCash;
    private String returnAmount;
    private int processStatusId;
    private int userId;
    private int createBy;
    private long addTime;
    private String lastModifyTime;

    public long getAddTime() {
        return addTime;
    }

    public int getCreateBy() {
        return createBy;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getId() {
        return id;
    }

    public int getIsReturnFee() {
        return isReturnFee;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    /**
     * Unlike the refund text getters, the literal string "null" is passed through here unchanged;
     * only null and empty fall back to "0".
     */
    public String getOrderGroupNo() {
        // 为空时返回 "0"
        if (orderGroupNo == null || "".equals(orderGroupNo))
            return "0";
        return orderGroupNo;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPayCount() {
        return payCount;
    }

    public String getPrice() {
        return price;
    }

    public int getProcessStatusId() {
        return processStatusId;
    }

    /**
     * The literal text "null" counts as empty as well as null and "", so a placeholder serialized
     * as the word null never shows to the user.
     */
    public String getRefundDesc() {
        // 为空时返回 "无"
        if (refundDesc == null || "".equals(refundDesc) || "null".equals(refundDesc))
            return "无";
        return refundDesc;
    }

    /**
     * Same fallback as getRefundDesc: null, "" and the text "null" all read back as "无".
     */
    public String getRefundReason() {
        // 为空时返回 "无"
        if (refundReason == null || "".equals(refundReason) || "null".equals(refundReason))
            return "无";
        return refundReason;
    }

    public String getReturnAddress() {
        return returnAddress;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getReturnCash() {
        return returnCash;
    }

    public String getReturnCredits() {
        return returnCredits;
    }

    public String getReturnEnsureFee() {
        return returnEnsureFee;
    }

    public String getReturnFlowId() {
        return returnFlowId;
    }

    public int getReturnGoodsType() {
        return returnGoodsType;
    }

    public String getReturnOrderNo() {
        return returnOrderNo;
    }

    public String getReturnPreFee() {
        return returnPreFee;
    }

    public String getReturnShippingFee() {
        return returnShippingFee;
    }

    public int getReturnType() {
        return returnType;
    }

    public int getRightsId() {
        return rightsId;
    }

    public int getUserId() {
        return userId;
    }

    public String getVoucherImgs() {
        return voucherImgs;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReturnFee(int isReturnFee) {
        this.isReturnFee = isReturnFee;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    /**
     * Stores the raw value, including null or empty; the "0" fallback is applied only when it is
     * read through getOrderGroupNo.
     */
    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayCount(int count) {
        this.payCount = count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProcessStatusId(int processStatusId) {
        this.processStatusId = processStatusId;
    }

    /**
     * Stores the raw value; the "无" fallback happens only on read, so the field itself can still
     * hold null.
     */
    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setReturnAddress(String returnAddress) {
        this.returnAddress = returnAddress;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setReturnCash(String returnCash) {
        this.returnCash = returnCash;
    }

    public void setReturnCredits(String returnCredits) {
        this.returnCredits = returnCredits;
    }

    public void setReturnEnsureFee(String returnEnsureFee) {
        this.returnEnsureFee = returnEnsureFee;
    }

    public void setReturnFlowId(String returnFlowId) {
        this.returnFlowId = returnFlowId;
    }

    public void setReturnGoodsType(int returnGoodsType) {
        this.returnGoodsType = returnGoodsType;
    }

    public void setReturnOrderNo(String returnOrderNo) {
        this.returnOrderNo = returnOrderNo;
    }

    public void setReturnPreFee(String returnPreFee) {
        this.returnPreFee = returnPreFee;
    }

    public void setReturnShippingFee(String returnShippingFee) {
        this.returnShippingFee = returnShippingFee;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setRightsId(int rightsId) {
        this.rightsId = rightsId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVoucherImgs(String voucherImgs) {
        this.voucherImgs = voucherImgs;
    }

}
