package com.quavavo.o2o.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 物流信息实体类
 */
public class Transport implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comName;
    /**
     * Initialised to an empty list so getData is non-null until setData is called with null.
     */
    private List<TransportDetail> data = new ArrayList<TransportDetail>();
    private String id;
    private String orderId;
    private String sendCompany;
    private String sendId;
    private String sendTime;
    private String sendType;
    private String com_url;


    public String getComName() {
        return comName;
    }

    public String getCom_url() {
        return com_url;
    }

    public List<TransportDetail> getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public String getSendId() {
        return sendId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendType() {
        return sendType;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setCom_url(String com_url) {
        this.com_url = com_url;
    }

    /**
     * Replaces the list reference rather than copying, so later changes to the caller's list show
     * here.
     */
    public void setData(List<TransportDetail> data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
