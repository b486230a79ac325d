package com.quavavo.o2o.model.order;

import java.io.Serializable;

/***
 * 顾客维权信息列表实体类
 */
public class RightsDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private long addTime;
    private long endTime;
    private int id;
    private int rightsFeedbackStatus;
    private int rightsStatus;
    private int rightsType;
    private ReturnOrderInfoVo returnOrderInfoVo;

    /**
     * Starts with an empty nested object so getReturnOrderInfoVo never returns null unless a
     * caller sets null explicitly.
     */
    public RightsDetailBean() {
        this.returnOrderInfoVo = new ReturnOrderInfoVo();
    }

    public long getAddTime() {
        return addTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public ReturnOrderInfoVo getReturnOrderInfoVo() {
        return returnOrderInfoVo;
    }

    public int getRightsFeedbackStatus() {
        return rightsFeedbackStatus;
    }

    public int getRightsStatus() {
        return rightsStatus;
    }

    public int getRightsType() {
        return rightsType;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accepts null, which undoes the non-null default from the constructor.
     */
    public void setReturnOrderInfoVo(ReturnOrderInfoVo returnOrderInfoVo) {
        this.returnOrderInfoVo = returnOrderInfoVo;
    }

    public void setRightsFeedbackStatus(int rightsFeedbackStatus) {
        this.rightsFeedbackStatus = rightsFeedbackStatus;
    }

    public void setRightsStatus(int rightsStatus) {
        this.rightsStatus = rightsStatus;
    }

    public void setRightsType(int rightsType) {
        this.rightsType = rightsType;
    }
}
