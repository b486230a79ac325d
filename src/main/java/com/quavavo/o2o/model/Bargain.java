package com.quavavo.o2o.model;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Promotion data; timeString is derived from price_effect_time.
 */
public class Bargain {
	String actions_id;
	String actions_name;
	String bargain_id;
	String jifen_rate;
	String price_effect_time;
	String qjpay_rate;
	String remark;
	String shop_id;
	String timeString;
	public String getActions_id() {
		return actions_id;
	}
	public String getActions_name() {
		return actions_name;
	}
	public String getBargain_id() {
		return bargain_id;
	}
	public String getJifen_rate() {
		return jifen_rate;
	}
	public String getPrice_effect_time() {
		return price_effect_time;
	}
	public String getQjpay_rate() {
		return qjpay_rate;
	}
	public String getRemark() {
		return remark;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getTimeString() {
		return timeString;
	}
	public void setActions_id(String actions_id) {
		this.actions_id = actions_id;
	}
	public void setActions_name(String actions_name) {
		this.actions_name = actions_name;
	}
	public void setBargain_id(String bargain_id) {
		this.bargain_id = bargain_id;
	}
	public void setJifen_rate(String jifen_rate) {
		this.jifen_rate = jifen_rate;
	}
	/**
	 * The value is Unix seconds, for example "1700000000" becomes 1700000000000 ms and is
	 * formatted in the device time zone.
	 */
	public void setPrice_effect_time(String price_effect_time) {
		this.price_effect_time = price_effect_time;
		// Throws NumberFormatException for null or non-numeric input, after the raw value has
		// already been stored.
		Date date = new Date(Long.parseLong(price_effect_time)*1000l);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		timeString = dateFormat.format(date);
	}
	public void setQjpay_rate(String qjpay_rate) {
		this.qjpay_rate = qjpay_rate;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}
	
	
}
