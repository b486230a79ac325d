package com.quavavo.o2o.model.sales;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so adding or removing a field changes the computed id and breaks
 * older serialized data.
 */
public class OrderItem implements Serializable {
    private String imagePathFULL;
    /**
     * Normal and promotion stock counts are kept apart; which one applies is decided by callers.
     */
    private int instoreCount;
    private int itemId;
    private String itemName;
    private int itemStatus;
    private int orderService_id;
    private int productAccount;
    private int promotionId;
    private int promotionInstoreCount;
    private int promotionItemId;
    /**
     * Promotion price is a string while dalderixPrice is a float; callers must parse it before any
     * arithmetic.
     */
    private String promotionPrice;
    private float dalderixPrice;
    private int shopId;
    private String shopName;

    /**
     * Int flag defaulting to 0 until the backend sets it.
     */
    private int hasPreOrder = 0;

    public int getHasPreOrder() {
        return hasPreOrder;
    }


    public String getImagePathFULL() {
        return this.imagePathFULL;
    }

    public int getInstoreCount() {
        return this.instoreCount;
    }

    public int getItemId() {
        return this.itemId;
    }

    public String getItemName() {
        return this.itemName;
    }

    public int getItemStatus() {
        return this.itemStatus;
    }

    public int getOrderService_id() {
        return this.orderService_id;
    }

    public int getProductAccount() {
        return this.productAccount;
    }

    public int getPromotionId() {
        return this.promotionId;
    }

    public int getPromotionInstoreCount() {
        return this.promotionInstoreCount;
    }

    public int getPromotionItemId() {
        return this.promotionItemId;
    }

    public String getPromotionPrice() {
        return this.promotionPrice;
    }

    public float getDalderixPrice() {
        return this.dalderixPrice;
    }

    public int getShopId() {
        return this.shopId;
    }

    public String getShopName() {
        return this.shopName;
    }

    public void setHasPreOrder(int hasPreOrder) {
        this.hasPreOrder = hasPreOrder;
    }


    public void setImagePathFULL(String imagePathFULL) {
        this.imagePathFULL = imagePathFULL;
    }

    public void setInstoreCount(int instoreCount) {
        this.instoreCount = instoreCount;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setOrderService_id(int orderService_id) {
        this.orderService_id = orderService_id;
    }

    public void setProductAccount(int productAccount) {
        this.productAccount = productAccount;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionInstoreCount(int promotionInstoreCount) {
        this.promotionInstoreCount = promotionInstoreCount;
    }

    public void setPromotionItemId(int promotionItemId) {
        this.promotionItemId = promotionItemId;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setDalderixPrice(float dalderixPrice) {
        this.dalderixPrice = dalderixPrice;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

}
