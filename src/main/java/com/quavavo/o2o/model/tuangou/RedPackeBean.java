package com.quavavo.o2o.model.tuangou;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavavo.o2o.common.DataManager;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包信息
 */
@DatabaseTable(tableName = "red_packe")
public class RedPackeBean implements Serializable {
	/**
	 * TuanGouBean and TuanGouPrivilegeBean use the same value. Serialization checks it per class,
	 * so the shared number does not link the classes.
	 */
	private static final long		serialVersionUID	= 1892454002185132421L;

	@DatabaseField
	private String					actions_name;								// 品牌、商店名称
	@DatabaseField
	private String					address;
	@DatabaseField
	private int						actions_id;									// 云活动编号
	@DatabaseField
	private String					coupon_img;									// 优惠券图片
	@DatabaseField
	private String					coupon_price;								// 优惠券金额
	@DatabaseField
	private String					coupon_title;								// 优惠券标题
	@DatabaseField
	private String					date_line;									// 有效期
	@DatabaseField
	private String					is_close;
	@DatabaseField
	private int						shop_id;									// 门店编号
	@DatabaseField
	private int						gift_coupon_count;							// 领取数量
	/**
	 * gift_coupon_id is the ORMLite primary key of red_packe and the only field that equals and
	 * hashCode look at.
	 */
	@DatabaseField(id = true)
	private String					gift_coupon_id;								// 优惠券编号
	@DatabaseField
	private String					shop_name;									// 门店名称

	@DatabaseField
	private String					coupon_content;								// 优惠券内容
	private int						is_apply;									// 已申请
	private String					endDate;									// 结束时间
	private String					startDate;

	/**
	 * Two coupons are equal when their gift_coupon_id matches. On a match it also sets is_apply to
	 * 1 on the argument, so contains or indexOf over a list of coupons marks the matching entry as
	 * applied.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && getClass() == o.getClass()) {
			RedPackeBean redPackeBean = (RedPackeBean) o;
			if (gift_coupon_id.equals(redPackeBean.gift_coupon_id)) {

				redPackeBean.setIs_apply(1);

				return true;
			}
		}
		return false;
	}

	public int getActions_id() {
		return actions_id;
	}

	public String getActions_name() {
		return actions_name;
	}

	public String getAddress() {
		return address;
	}

	public String getCoupon_content() {
		return coupon_content;
	}

	public String getCoupon_img() {
		return coupon_img;
	}

	public String getCoupon_price() {
		return coupon_price;
	}

	public String getCoupon_title() {
		return coupon_title;
	}

	public String getDate_line() {
		return date_line;
	}

	public String getEndDate() {
		return endDate;
	}

	public int getGift_coupon_count() {
		return gift_coupon_count;
	}

	public String getGift_coupon_id() {
		return gift_coupon_id;
	}

	// 解析优惠券
	public List<RedPackeBean> getRedPackageListBean(Context context, DataManager dm, JSONObject object) throws JSONException {
		// getString throws JSONException when "result" is absent. The value goes straight to
		// fastjson without the "null" check that TuanGouBean makes.
		String reult = object.getString("result");
		List<RedPackeBean> actListBean = JSON.parseArray(reult, RedPackeBean.class);
		return actListBean;
	}

	public int getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * Kept in step with equals, which compares only gift_coupon_id. A null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		if (gift_coupon_id == null)
			return 0;
		return gift_coupon_id.hashCode();
	}

	public void setActions_id(int actions_id) {
		this.actions_id = actions_id;
	}

	public void setActions_name(String actions_name) {
		this.actions_name = actions_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCoupon_content(String coupon_content) {
		this.coupon_content = coupon_content;
	}

	public void setCoupon_img(String coupon_img) {
		this.coupon_img = coupon_img;
	}

	public void setCoupon_price(String coupon_price) {
		this.coupon_price = coupon_price;
	}

	public void setCoupon_title(String coupon_title) {
		this.coupon_title = coupon_title;
	}

	public void setDate_line(String date_line) {
		this.date_line = date_line;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setGift_coupon_count(int gift_coupon_count) {
		this.gift_coupon_count = gift_coupon_count;
	}

	public void setGift_coupon_id(String gift_coupon_id) {
		this.gift_coupon_id = gift_coupon_id;
	}

	public void setIs_apply(int is_apply) {
		this.is_apply = is_apply;
	}

	/**
	 * Maps "false" to "0" and "true" to "1"; any other value is stored as given. The argument must
	 * not be null.
	 */
	public void setIs_close(String is_close) {
		if (is_close.equals("false")) {
			is_close = "0";
		} else if (is_close.equals("true")) {
			is_close = "1";
		}
		this.is_close = is_close;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * A null or empty value reads as "1", and that default is written back to the field.
	 */
	public String getIs_close() {
		if (is_close == null || is_close.equals("")) {
			is_close = "1";
		}
		return is_close;
	}

}
