package com.quavavo.o2o.model.order;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderService  {
    private int id;
    private int orderService_id=0;//售后单ID
    //保存每一种订单状态下对应的售后类型
    private static SparseArray<String> sparseArray=new SparseArray<>();

    public static String getOrderStatus(int status){
        return sparseArray.get(status);
    }

    /**
     * 保存每一种订单状态下对应的售后类型，以逗号分隔追加
     */
    public static void saveOrderStatus(List<OrderService> orderServiceList){
        if(orderServiceList==null||orderServiceList.size()==0){
            return;
        }
        for (OrderService orderService:orderServiceList) {
            String orderServiceIds=sparseArray.get(orderService.getId());
            if(TextUtils.isEmpty(orderServiceIds)){
                orderServiceIds=new String();
            }
            // Splitting "" yields one empty element, so the join gives ",5". The leading comma is
            // stripped below.
            String[] orderServiceIdArr=orderServiceIds.split(",");
            ArrayList<String> orderServiceIdArrays=new ArrayList<>(Arrays.asList(orderServiceIdArr));
            orderServiceIdArrays.add(orderService.getOrderService_id()+"");
            String serviceIds=TextUtils.join(",",orderServiceIdArrays.toArray(new String[]{}));
            if(serviceIds.startsWith(",")){
                serviceIds=serviceIds.substring(1);
            }
            if(serviceIds.endsWith(",")){
                serviceIds=serviceIds.substring(0,serviceIds.length()-1);
            }
            sparseArray.put(orderService.getId(),serviceIds.trim());
        }
    }

    public int getId() {
        return id;
    }

    public int getOrderService_id() {
        return orderService_id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setOrderService_id(int orderService_id) {
        this.orderService_id = orderService_id;
    }


}
