package com.quavavo.o2o.model.order;

import java.io.Serializable;

/***
 * 退单详情类，获取退单信息
 */
public class ReturnOrderVo implements Serializable {

    /**
     * Changing fields without updating this id breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private long countDownTime;
    private String contactName;
    private String contactPhone;
    private long createTime;
    private int id;
    private int isReturnFee;
    /**
     * Amounts here are ints, unlike the float prices in the sales model, so values are kept in
     * whole units the backend sends.
     */
    private int price;
    private String refundDesc;
    private String refundReason;
    private String returnOrderNo;
    private int returnOrderStatus;
    private int returnShippingFee;
    private int returnType;
    private String shopName;
    private long userModifyTime;
    private String userName;
    private String voucherImgs;



    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Int flag rather than boolean; the meaning of each value is set by the backend, not checked
     * here.
     */
    public int getIsReturnFee() {
        return this.isReturnFee;
    }

    public int getPrice() {
        return price;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getReturnOrderNo() {
        return returnOrderNo;
    }

    public int getReturnOrderStatus() {
        return returnOrderStatus;
    }

    public int getReturnShippingFee() {
        return this.returnShippingFee;
    }

    public int getReturnType() {
        return returnType;
    }

    public String getShopName() {
        return shopName;
    }

    public long getUserModifyTime() {
        return userModifyTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getVoucherImgs() {
        return voucherImgs;
    }

    public void setContactName(String name) {
        this.contactName = name;
    }

    public void setContactPhone(String phone) {
        this.contactPhone = phone;
    }

    public void setCountDownTime(long time) {
        this.countDownTime = time;
    }

    public void setCreateTime(long time) {
        this.createTime = time;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the value as given; no range check is made on the flag.
     */
    public void setIsReturnFee(int value) {
        this.isReturnFee = value;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setReturnOrderNo(String returnOrderNo) {
        this.returnOrderNo = returnOrderNo;
    }

    public void setReturnOrderStatus(int returnOrderStatus) {
        this.returnOrderStatus = returnOrderStatus;
    }

    public void setReturnShippingFee(int value) {
        this.returnShippingFee = value;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setUserModifyTime(long time) {
        this.userModifyTime = time;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoucherImgs(String imgs) {
        this.voucherImgs = imgs;
    }
}
