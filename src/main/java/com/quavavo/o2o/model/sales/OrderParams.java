package com.quavavo.o2o.model.sales;

import java.util.List;

/**
 * Request body for placing an order: user, address, delivery choice, the chosen red envelope and
 * the goods grouped for display.
 */
public class OrderParams {
	
	private String sourceEntry; //订单来源
	private String sourceArea;  //订单出处
	private int userId;
	private String userName;
	private String appid;
	private int userAddressId;
	private int deliveryType;
	/**
	 * The red envelope fields are ints that default to 0 when unset. RedMoney keeps the same
	 * values as strings defaulting to "-1", so they must be converted when copied across.
	 */
	private int redAmound;
	private int redId;
	private int totalCredits;
	private int batch_id;
	/**
	 * @Fields orderGroupList : 商品清单(分组显示);
	 */
	private List<OrderGroup> orderGroupList;
	private int minDiscount; // 用户支付最低双减的金额 
	
	public String getAppid() {
		return appid;
	}
	public int getBatch_id() {
		return batch_id;
	}
	
	public int getDeliveryType() {
		return deliveryType;
	}
	
	public int getMinDiscount() {
		return minDiscount;
	}
	
	/**
	 * Returns the stored list itself, not a copy. It stays null until setOrderGroupList is called.
	 */
	public List<OrderGroup> getOrderGroupList() {
		return orderGroupList;
	}
	
	public int getRedAmound() {
		return redAmound;
	}
	
	public int getRedId() {
		return redId;
	}
	
	public String getSourceArea() {
		return sourceArea;
	}
	
	public String getSourceEntry() {
		return sourceEntry;
	}
	
	public int getTotalCredits() {
		return totalCredits;
	}
	
	public int getUserAddressId() {
		return userAddressId;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setAppid(String appid) {
		this.appid = appid;
	}
	
	public void setBatch_id(int batch_id) {
		this.batch_id = batch_id;
	}
	
	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}
	
	public void setMinDiscount(int minDiscount) {
		this.minDiscount = minDiscount;
	}
	
	public void setOrderGroupList(List<OrderGroup> orderGroupList) {
		this.orderGroupList = orderGroupList;
	}
	
	public void setRedAmound(int redAmound) {
		this.redAmound = redAmound;
	}
	
	public void setRedId(int redId) {
		this.redId = redId;
	}
	
	public void setSourceArea(String sourceArea) {
		this.sourceArea = sourceArea;
	}
	
	public void setSourceEntry(String sourceEntry) {
		this.sourceEntry = sourceEntry;
	}
	
	public void setTotalCredits(int totalCredits) {
		this.totalCredits = totalCredits;
	}
	
	public void setUserAddressId(int userAddressId) {
		this.userAddressId = userAddressId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
