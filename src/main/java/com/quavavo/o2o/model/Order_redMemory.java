package com.quavavo.o2o.model;

//红包暂存表 
public class Order_redMemory {
	
	private int id;
	private String orderNumber;//订单号
	/**
	 * All amounts and discounts are plain ints.
	 */
	private int rCreditsFee; //红包抵扣金额
	private String userMobile;//用户手机号码
	private int payType;//支付类型
	private int redDiscount;//红包折扣
	private int shopId;//商铺
	
	public int getId() {
		return id;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public int getPayType() {
		return payType;
	}
	public int getRedDiscount() {
		return redDiscount;
	}
	public int getShopId() {
		return shopId;
	}
	public String getUserMobile() {
		return userMobile;
	}
	public int getrCreditsFee() {
		return rCreditsFee;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public void setRedDiscount(int redDiscount) {
		this.redDiscount = redDiscount;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}
	public void setrCreditsFee(int rCreditsFee) {
		this.rCreditsFee = rCreditsFee;
	}
	

}
