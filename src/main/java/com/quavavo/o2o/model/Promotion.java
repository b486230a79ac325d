/*
 * Serializable bean of five text fields naming a promotion, its shop and its type, with plain
 * accessors and no checks. It declares no serialVersionUID, so the JVM computes one from the
 * class's shape, and changing its fields makes older serialized copies unreadable.
 */
package com.quavavo.o2o.model;

import java.io.Serializable;

/**
 * A promotion of a shop (a group buy's offers, a promoted item's page).
 */
public class Promotion implements Serializable {
    private String shop_id;
    private String shop_name;
    private String promotion_id;
    /**
     * The type is kept as text; nothing here limits its values.
     */
    private String promotion_type;
    private String actions_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
        this.promotion_id = promotion_id;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(String promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getActions_id() {
        return actions_id;
    }

    public void setActions_id(String actions_id) {
        this.actions_id = actions_id;
    }
}
