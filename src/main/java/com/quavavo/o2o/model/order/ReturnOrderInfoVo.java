package com.quavavo.o2o.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReturnOrderInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * All three parts start non-null, so readers need no null checks unless a setter stores null.
     */
    private List<RightsMessage> rightsMessages=new ArrayList<>();//售后协商记录列表
    /**
     * Despite the List in its name, this field holds a single ReturnOrderLog.
     */
    private ReturnOrderLog returnOrderLogList=new ReturnOrderLog();//退货单流转记录
    private ReturnOrderVo returnOrderVo=new ReturnOrderVo();

    public ReturnOrderLog getReturnOrderLogList() {
        return returnOrderLogList;
    }

    public ReturnOrderVo getReturnOrderVo() {
        return returnOrderVo;
    }

    public List<RightsMessage> getRightsMessages() {
        return rightsMessages;
    }

    public void setReturnOrderLogList(ReturnOrderLog returnOrderLogList) {
        this.returnOrderLogList = returnOrderLogList;
    }

    public void setReturnOrderVo(ReturnOrderVo returnOrderVo) {
        this.returnOrderVo = returnOrderVo;
    }

    public void setRightsMessages(List<RightsMessage> rightsMessages) {
        this.rightsMessages = rightsMessages;
    }
}
