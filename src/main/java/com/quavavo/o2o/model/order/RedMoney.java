package com.quavavo.o2o.model.order;

import com.quavavo.o2o.common.util.DateUtil;

import java.io.Serializable;

/**
 * A red envelope (coupon) as received from the server, with times kept as strings. It is
 * Serializable so it can be passed whole between screens or saved in a Bundle.
 */
public class RedMoney implements Serializable {
    private String id = "-1";    // 红包ID
    private String name;        // 红包名称
    /**
     * "-1" is the default for batch_id, status and shop_ids, so a field the server never filled is
     * told apart from an empty string.
     */
    private String batch_id = "-1";
    private String get_time;    // 获得时间
    private String start_time;    // 开始时间
    private String end_time;    // 结束时间
    private String status = "-1";    // 红包使用状态
    private String shop_ids = "-1";    // 使用的商家编号
    /**
     * Integer.MAX_VALUE stays until a setter runs, so a never-filled record has a minimum no int
     * order total can exceed.
     */
    private int min_amount = Integer.MAX_VALUE;    // 可使用的最小金额
    private int money = Integer.MAX_VALUE;        // 金额

    private boolean isUse = false;

    public String getBatch_id() {
        return batch_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGet_time() {
        return get_time;
    }

    public String getId() {
        return id;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getShop_ids() {
        return shop_ids;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Recomputed from the device clock on every call, and the stored flag is overwritten. Both
     * bounds are exclusive: when now equals start_time exactly, the result is false.
     */
    public boolean isAvailable() {
        long endTime = DateUtil.parseMillis(this.getEnd_time(), (String) null);
        long startTime = DateUtil.parseMillis(this.getStart_time(), (String) null);
        long now = System.currentTimeMillis();

        // A time that can't be read counts as 0, so such a red envelope is not available.
        if (now > startTime && now < endTime)
            isAvailable = true;
        else
            isAvailable = false;

        return isAvailable;
    }

    public boolean isSel() {
        return isSel;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setBatch_id(String batch_id) {
        this.batch_id = batch_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMin_amount(int min_amount) {
        this.min_amount = min_amount;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSel(boolean isSel) {
        this.isSel = isSel;
    }

    public void setShop_ids(String shop_ids) {
        this.shop_ids = shop_ids;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    private int position = -1;// 位置

    private boolean isSel = false;

    private boolean isAvailable = true;

}
