package com.quavavo.o2o.model.sales;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No explicit serialVersionUID, so any field change alters the computed id and breaks reading
 * older serialized data.
 */
public class OrderGroup implements Serializable {
    private int cityId;
    /**
     * Money values are floats, so sums of fees and totals can carry rounding error.
     */
    private float fee;
    private String feeStyle;
    private int minDiscount;
    private int redAmount;
    private int redId;
    private int shippingFeeTemplateId;
    private int shopId;
    private String shopName;
    private float totalPrice;
    private String userComment;

    /**
     * -1 marks that no delivery type has been chosen yet, matching the default in SendType.
     */
    private int sendType=-1;
    /**
     * Both lists start empty so getters are non-null until a setter passes null; setters store the
     * reference without copying.
     */
    private ArrayList<SendType> sendTypeList = new ArrayList<SendType>();
    private ArrayList<OrderItem> itemList = new ArrayList<OrderItem>();

    /**
     * Int flag defaulting to 0; no other value is produced by this class itself.
     */
    private int isExpress=0;

    private int sellerId;
    /** Whether the shop offers two shipping methods, so the buyer picks one. */
    private boolean newSendType;
    private boolean pickupAvailable;

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public boolean isNewSendType() {
        return newSendType;
    }

    public void setNewSendType(boolean newSendType) {
        this.newSendType = newSendType;
    }

    public boolean isPickupAvailable() {
        return pickupAvailable;
    }

    public void setPickupAvailable(boolean pickupAvailable) {
        this.pickupAvailable = pickupAvailable;
    }

    public int getCityId() {
        return this.cityId;
    }

    public float getFee() {
        return this.fee;
    }

    public String getFeeStyle() {
        return this.feeStyle;
    }

    public int getIsExpress() {
        return isExpress;
    }

    public ArrayList<OrderItem> getItemList() {
        return itemList;
    }

    public int getMinDiscount() {
        return this.minDiscount;
    }

    public int getRedAmount() {
        return this.redAmount;
    }

    public int getRedId() {
        return this.redId;
    }

    public int getSendType() {
        return sendType;
    }

    public ArrayList<SendType> getSendTypeList() {
        return sendTypeList;
    }

    public int getShippingFeeTemplateId() {
        return this.shippingFeeTemplateId;
    }

    public int getShopId() {
        return this.shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public float getTotalPrice() {
        return this.totalPrice;
    }

    public String getUserComment() {
        return this.userComment;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setFeeStyle(String feeStyle) {
        this.feeStyle = feeStyle;
    }

    public void setIsExpress(int isExpress) {
        this.isExpress = isExpress;
    }

    public void setItemList(ArrayList<OrderItem> itemList) {
        this.itemList = itemList;
    }

    public void setMinDiscount(int minDiscount) {
        this.minDiscount = minDiscount;
    }

    public void setRedAmount(int redAmount) {
        this.redAmount = redAmount;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSendTypeList(ArrayList<SendType> sendTypeList) {
        this.sendTypeList = sendTypeList;
    }

    public void setShippingFeeTemplateId(int shippingFeeTemplateId) {
        this.shippingFeeTemplateId = shippingFeeTemplateId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

}
