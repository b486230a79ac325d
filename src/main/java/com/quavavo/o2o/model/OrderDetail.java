package com.quavavo.o2o.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.common.DataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares serialVersionUID with Order and Rate. Each class is checked on its own name, so the
 * shared number causes no clash between them.
 */
public class OrderDetail implements Serializable {

    private static final long serialVersionUID = -2695647635811369626L;

    private int actId;
    private String actName;
    private String addTime;
    private int appId;
    private int attribute;
    private int feedbackStatus;
    private int hasPreOrder;
    private int isRefunding;
    private String needPayAmount;
    private String orderGroupNo;
    private String orderId;
    private String packageId;
    private String payAmount;
    private int payCount;
    private String paymentTime;
    private String orderTId;
    private String preOrderFee;
    private String dingjinAmount;
    private String rFinalAmount;
    private int redAmount;
    private String tradeNo;
    private int redDiscount;
    private int shopId;
    private String shopName;
    private String status;
    private int statusId;
    private String totalAmount;
    /**************** 退款字段 ***************/
    private String tuidingStatus; //退货状态
    private List<Commodity> orderList = new ArrayList<Commodity>();
    private int refundStatusId;//退款状态
    /**************** 退款字段 ***************/
    private String tuidingAddTime; //申请时间
    private String tuidingEndTime;// 处理时间
    private String shippingFee;//配送费
    private String saleNames;//优惠项
    private int orderType; //订单类型
    private String creditsFee;//抵扣金额

    private String discount;//优惠金额
    private String userComment;//用户备注
    private String userAddress;//用户地址
    private String subOrderId;


    public int getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getAppId() {
        return appId;
    }

    public int getAttribute() {
        return attribute;
    }

    /**
     * The amount getters below turn null or "" into "0" and write it back into the field. After
     * the first call the field is never null or empty, and later serialization keeps "0".
     */
    public String getCreditsFee() {
        // Only null and "" are replaced. Whitespace or non-numeric text is returned as is, so
        // callers parsing a number must still guard.
        if (creditsFee == null || creditsFee.equals("")) {
            creditsFee = "0";
        }
        return creditsFee;
    }

    public String getDingjinAmount() {

        if (dingjinAmount == null || dingjinAmount.equals("")) {
            dingjinAmount = "0";
        }
        return dingjinAmount;
    }

    public String getDiscount() {
        if (discount == null || discount.equals("")) {
            discount = "0";
        }
        return discount;
    }

    public int getFeedbackStatus() {
        return feedbackStatus;
    }

    public int getHasPreOrder() {
        return hasPreOrder;
    }

    public int getIsRefunding() {
        return isRefunding;
    }

    public String getNeedPayAmount() {

        if (needPayAmount == null || needPayAmount.equals("")) {
            needPayAmount = "0";
        }
        return this.needPayAmount;
    }

    /**
     * Returns null unless statusCode equals "200". Missing keys throw JSONException.
     */
    public OrderDetail getOrderDetailBean(Context context, DataManager dm,
                                          JSONObject root) throws JSONException {
        JSONObject msg_plaintext = root.getJSONObject("msg_plaintext");
        OrderDetail orderDetail = null;

        String statusCode = msg_plaintext.getString("statusCode");
        if (statusCode.equals("200")) {
            // Here "result" is mapped straight to OrderDetail, not through a nested "list" key as
            // in Order.getOderBean.
            String result = msg_plaintext.getString("result");
            // Fastjson maps keys to setters by name. Renaming a setter such as setRFinalAmount
            // silently leaves that value unset.
            orderDetail = JSON.parseObject(result, OrderDetail.class);

        }

        return orderDetail;
    }

    public String getOrderGroupNo() {
        return this.orderGroupNo;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Starts as an empty list. It becomes null only if setOrderList is given null.
     */
    public List<Commodity> getOrderList() {
        return orderList;
    }

    public String getOrderTId() {
        return orderTId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public int getPayCount() {
        return payCount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPreOrderFee() {
        if (preOrderFee == null || preOrderFee.equals("")) {
            preOrderFee = "0";
        }
        return preOrderFee;
    }

    public String getRFinalAmount() {

        if (rFinalAmount == null || rFinalAmount.equals("")) {
            rFinalAmount = "0";
        }
        return this.rFinalAmount;
    }

    /**
     * redAmount and redDiscount are int, so fractional values from the server cannot be held here.
     */
    public int getRedAmount() {
        return redAmount;
    }

    public int getRedDiscount() {
        return redDiscount;
    }

    public int getRefundStatusId() {
        return refundStatusId;
    }

    /**
     * Null becomes "", but an empty string is kept. This differs from the amount getters, which
     * use "0" because their values are meant to be numeric.
     */
    public String getSaleNames() {
        if (saleNames == null) {
            saleNames = "";
        }
        return saleNames;
    }

    public String getShippingFee() {
        if (shippingFee == null || shippingFee.equals("")) {
            shippingFee = "0";
        }
        return shippingFee;

    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getTotalAmount() {
        if (totalAmount == null || totalAmount.equals("")) {
            totalAmount = "0";
        }
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTuidingAddTime() {
        return tuidingAddTime;
    }

    public String getTuidingEndTime() {
        return tuidingEndTime;
    }

    public String getTuidingStatus() {
        return tuidingStatus;
    }

    public String getUserAddress() {
        return userAddress;
    }

    /**
     * Same rule as getSaleNames: null becomes "" and is stored back.
     */
    public String getUserComment() {
        if (userComment == null) {
            userComment = "";
        }
        return userComment;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setCreditsFee(String creditsFee) {
        this.creditsFee = creditsFee;
    }

    public void setDingjinAmount(String dingjinAmount) {
        this.dingjinAmount = dingjinAmount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFeedbackStatus(int feedbackStatus) {
        this.feedbackStatus = feedbackStatus;
    }

    public void setHasPreOrder(int hasPreOrder) {
        this.hasPreOrder = hasPreOrder;
    }

    public void setIsRefunding(int isRefunding) {
        this.isRefunding = isRefunding;
    }

    public void setNeedPayAmount(String needPayAmount) {
        this.needPayAmount = needPayAmount;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderList(List<Commodity> orderList) {
        this.orderList = orderList;
    }

    public void setOrderTId(String orderTId) {
        this.orderTId = orderTId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPreOrderFee(String preOrderFee) {
        this.preOrderFee = preOrderFee;
    }

    public void setRFinalAmount(String rFinalAmount) {
        this.rFinalAmount = rFinalAmount;
    }

    public void setRedAmount(int redAmount) {
        this.redAmount = redAmount;
    }

    public void setRedDiscount(int redDiscount) {
        this.redDiscount = redDiscount;
    }

    public void setRefundStatusId(int refundStatusId) {
        this.refundStatusId = refundStatusId;
    }

    public void setSaleNames(String saleNames) {
        this.saleNames = saleNames;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTuidingAddTime(String tuidingAddTime) {
        this.tuidingAddTime = tuidingAddTime;
    }

    public void setTuidingEndTime(String tuidingEndTime) {
        this.tuidingEndTime = tuidingEndTime;
    }

    public void setTuidingStatus(String tuidingStatus) {
        this.tuidingStatus = tuidingStatus;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }
}
