/*
 * Cart row mapped by an ORM onto table cart_item: the @Column fields are stored, while the fields
 * without it (prices as text, promotion, pictures, type, shipping template) are not mapped to
 * columns. Identity is id alone, through equals and hashCode, so a HashSet or a list lookup treats
 * two objects with the same id as one row whatever their counts or prices. status defaults to 1
 * and check to true, so a fresh object is on sale and can be ticked until told otherwise.
 */
package com.quavavo.o2o.model.sales;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * An item on sale (the goods of a brand sale), as the shopping cart keeps it on the device: the
 * shop that sells it, its price, how many the buyer takes, the stock the shop has, whether it is
 * still on sale (status 1) and whether the buyer ticked it for the order.
 */
@Table(name = "cart_item")
public class ItemBase implements Serializable {

    /**
     * Stored as _id; equals and hashCode depend on it, so changing id on an object already in a
     * HashSet or HashMap loses it there.
     */
    @Column(name = "_id", primaryKey = true)
    public int id;

    @Column(name = "shop_id")
    public String shopId;

    @Column(name = "name")
    private String name;

    @Column(name = "now_price")
    public float nowPrice;

    /**
     * setCount takes any int without checking it against inventory or the maximum amount.
     */
    @Column(name = "count")
    private int count;

    @Column(name = "instore_count")
    private int instoreCount;

    @Column(name = "inventory")
    private int inventory;

    @Column(name = "max_amount")
    private int maxAmount;

    /**
     * Defaults to 1, so an object built before the server's status arrives counts as on sale;
     * isExpired is true only for 0, so any other value, e.g. 2, is not expired.
     */
    @Column(name = "status")
    private int status = 1;

    @Column(name = "is_select")
    public boolean isSelect;

    /** Whether the row's tick box can be used (an item off sale can't be ticked). */
    @Column(name = "is_check")
    private boolean check = true;

    /** The item's page (H5), kept with the cart row. */
    @Column(name = "web_url")
    private String webUrl;

    // The detail's answer (item/detail): prices in cents as text, the promotion the item is in,
    // its pictures, its type ("3": asked about by phone only) and shipping template.
    private String marketPrice;
    private String dalderixPrice;
    private String promotionPrice;
    /**
     * No column, so a row read back from the table has promotionId and promotionInstoreCount at 0.
     */
    private int promotionId;
    private int promotionInstoreCount;
    /** A special-price (temai) item. */
    private boolean special;
    /**
     * Null until filled; getImageList returns this list itself, so changes made through it change
     * this object.
     */
    private List<ItemImage> imageList;
    public String itemType;
    public String shippingFeeTemplateId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getInstoreCount() {
        return instoreCount;
    }

    public void setInstoreCount(int instoreCount) {
        this.instoreCount = instoreCount;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setMax_amount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getDalderixPrice() {
        return dalderixPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public int getPromotionInstoreCount() {
        return promotionInstoreCount;
    }

    public boolean isSpecial() {
        return special;
    }

    public List<ItemImage> getImageList() {
        return imageList;
    }

    /** Off sale: the shop no longer sells it, so it takes no part in an order. */
    public boolean isExpired() {
        // Only status 0 counts as expired; stock at 0 alone does not.
        return status == 0;
    }

    /** One row per item: two objects of the same item are the same row of the cart. */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) is false; a subclass object with the same
        // id counts as equal.
        return o instanceof ItemBase && ((ItemBase) o).id == id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, in step with equals: equal ids give equal hashes.
        return id;
    }
}
