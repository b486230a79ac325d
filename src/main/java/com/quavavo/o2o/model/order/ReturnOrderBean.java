package com.quavavo.o2o.model.order;

import java.io.Serializable;

/**
 * Money fields are strings as received. Only the flags, counts and ids are ints.
 */
public class ReturnOrderBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String finishedTime;//已退款时间
    private int id;
    private int isReturnFee;//是否需要退运费
    private int payCount;
    /**
     * Held as a String here, while AfterSalesVo keeps its processStatusId as an int.
     */
    private String processStatusId;//退货单流转状态
    private String refundDesc;//退款说明
    private String refundReason;//退款理由
    private String returnAddress;//退货地址
    /**
     * returnAmount and returnCash carry the same comment. Which one a screen reads depends on the
     * caller.
     */
    private String returnAmount;//退款金额
    private String returnCash;//退款金额
    private String returnCredits;//积分
    private String returnGoodsType;//退货返回状态
    private String returnOrderNo;//退货单流水号
    private String returnPreFee;//退定金
    private String returnShippingFee;//退运费
    private int returnType;//退货类型
    private int rightsId;//售后服务单Id
    /**
     * A single string, not the JSONArray that ReturnDetail uses for voucherImgs.
     */
    private String voucherImgs;//退货凭证图片


    public String getFinishedTime() {
        return finishedTime;
    }

    public int getId() {
        return id;
    }

    public int getIsReturnFee() {
        return isReturnFee;
    }

    public int getPayCount() {
        return payCount;
    }

    public String getProcessStatusId() {
        return processStatusId;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public String getRefundReason() {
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

    public String getReturnGoodsType() {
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

    public String getVoucherImgs() {
        return voucherImgs;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReturnFee(int isReturnFee) {
        this.isReturnFee = isReturnFee;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public void setProcessStatusId(String processStatusId) {
        this.processStatusId = processStatusId;
    }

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

    public void setReturnGoodsType(String returnGoodsType) {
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

    public void setVoucherImgs(String voucherImgs) {
        this.voucherImgs = voucherImgs;
    }
}
