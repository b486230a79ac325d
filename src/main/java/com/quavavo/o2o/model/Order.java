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
 * Serializable so an instance can be passed between Android components. Changing serialVersionUID
 * or field types breaks reading back previously serialized copies.
 */
public class Order implements Serializable {

    private static final long serialVersionUID = -2695647635811369626L;

    private int actId;
    private String actName;
    private int addId;
    private String addTime;
    private int attribute;
    private String dingjinAmount;
    private int hasPreOrder;
    private String id;
    private int isRefunding;
    private String needPayAmount;
    private String orderGroupNo;
    private String orderId;
    private String packageId;
    private String payAmount;
    private int payCount;
    private String paymentTime;
    private String preOrderFee;
    private String rFinalAmount;
    private int shopId;
    private String shopName;
    private String status;
    private int statusId;
    private String totalAmount;
    private String tradeNo;
    /**
     * Starts non-null so setAttribute can append to it. setOrderList replaces the whole list,
     * including any placeholder already added.
     */
    private List<Commodity> orderList = new ArrayList<Commodity>();

    public int getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public int getAddId() {
        return addId;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getAttribute() {
        return attribute;
    }

    public String getDingjinAmount() {
        return dingjinAmount;
    }

    public int getHasPreOrder() {
        return hasPreOrder;
    }

    public String getId() {
        return id;
    }

    public int getIsRefunding() {
        return isRefunding;
    }

    public String getNeedPayAmount() {
        return this.needPayAmount;
    }

    /**
     * Returns null unless statusCode is the string "200". A missing msg_plaintext, statusCode,
     * result or list key throws JSONException instead.
     */
    public Order getOderBean(Context context,
                             DataManager dm, JSONObject root) throws JSONException {
        JSONObject msg_plaintext = root.getJSONObject("msg_plaintext");
        String statusCode = msg_plaintext.getString("statusCode");
        Order order = null;

        if (statusCode.equals("200")) {
            // "result" holds JSON text inside a string, so it is parsed a second time before
            // "list" can be read.
            JSONObject result = new JSONObject(
                    msg_plaintext.getString("result"));
            // "list" is mapped to one Order, not an array. An array payload here would fail in
            // fastjson.
            order = JSON.parseObject(result.getString("list"), Order.class);

        }
        return order;
    }

    /**
     * Unlike getOderBean, this reads "list" straight from the given object, with no msg_plaintext
     * or statusCode check. The caller must pass the already-unwrapped result.
     */
    public List<Order> getOderListBean(Context context, DataManager dm,
                                       JSONObject root) throws JSONException {
        return JSON.parseArray(root.getString("list"), Order.class);
    }

    public String getOrderGroupNo() {
        return this.orderGroupNo;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the live list, so callers' changes show up in this order.
     */
    public List<Commodity> getOrderList() {
        return orderList;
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
        return preOrderFee;
    }

    public String getRFinalAmount() {
        return this.rFinalAmount;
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

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setAddId(int addId) {
        this.addId = addId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Each call with 3 or 4 appends another placeholder; calling it twice gives two. If
     * setOrderList runs afterwards, the placeholder is lost with the old list.
     */
    public void setAttribute(int attribute) {
        // attributes 3 and 4 get a selected placeholder commodity in the list
        if (attribute == 3 || attribute == 4) {
            Commodity commodity = new Commodity();
            commodity.setSelect(true);
            orderList.add(commodity);
        }
        // The field is set after the list update, so the placeholder is added even when the same
        // value is set again.
        this.attribute = attribute;
    }

    public void setDingjinAmount(String dingjinAmount) {
        this.dingjinAmount = dingjinAmount;
    }

    public void setHasPreOrder(int hasPreOrder) {
        this.hasPreOrder = hasPreOrder;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
