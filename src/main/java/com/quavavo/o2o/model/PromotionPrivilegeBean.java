/*
 * Mutable bean holding one promotion plan's fields as answered, with plain accessors and no checks
 * or derived values. Ids, names, the logo and the points rate are text; only the end time and the
 * payment rate are numbers.
 */
package com.quavavo.o2o.model;

/**
 * A shop's promotion plan as tg/getPromotionInfoById answers it: the shop, its logo, the plan's
 * text, when its price ends (seconds since the epoch), and the rates a bargain order is placed
 * with.
 */
public class PromotionPrivilegeBean {
    private String actions_id;
    private String actions_name;
    private String shop_id;
    private String shop_name;
    /**
     * The logo is held as given; nothing here resolves or loads it.
     */
    private String logo;
    private String remark;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, e.g.
     * 1500000000 becomes 1500000000000 ms.
     */
    private long price_effect_time;
    /**
     * An int, so this rate can hold no fraction; the points rate beside it is text instead and has
     * to be parsed by whoever reads it.
     */
    private int qjpay_rate;
    private String jifen_rate;

    public String getActions_id() {
        return actions_id;
    }

    public void setActions_id(String actions_id) {
        this.actions_id = actions_id;
    }

    public String getActions_name() {
        return actions_name;
    }

    public void setActions_name(String actions_name) {
        this.actions_name = actions_name;
    }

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getPrice_effect_time() {
        return price_effect_time;
    }

    public void setPrice_effect_time(long price_effect_time) {
        this.price_effect_time = price_effect_time;
    }

    public int getQjpay_rate() {
        return qjpay_rate;
    }

    public void setQjpay_rate(int qjpay_rate) {
        this.qjpay_rate = qjpay_rate;
    }

    public String getJifen_rate() {
        return jifen_rate;
    }

    public void setJifen_rate(String jifen_rate) {
        this.jifen_rate = jifen_rate;
    }
}
