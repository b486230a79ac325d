package com.quavavo.o2o.model.tuangou;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.BarndIcoBean;
import com.quavavo.o2o.model.Promotion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购、云活动等信息
 */
@DatabaseTable(tableName = "tuan_gou_collect")
public class TuanGouBean implements Serializable {
	/**
	 * Same serialVersionUID as RedPackeBean. Serialization compares it per class only.
	 */
	private static final long		serialVersionUID	= 1892454002185132421L;

	@DatabaseField
	private String					actions_name;														// 活动标题
	@DatabaseField
	private String					service;															// 商品信息
	@DatabaseField
	private String					actTag;
	@DatabaseField
	private String					address;															// 云活动规则
	private String					wap_url;															// 活动详情WAP地址
	@DatabaseField
	private String					image_url;															// 活动图片
	@DatabaseField
	private String					date_line;															// 活动 有效期
	@DatabaseField
	private int						signup_number;														// 当前报名数量
	/**
	 * act_id is the ORMLite primary key of tuan_gou_collect. Saving a bean with the same act_id
	 * again hits the same row.
	 */
	@DatabaseField(id = true)
	private int						act_id;																// 活动id
	@DatabaseField
	private String					phone400;															// 电话
	@DatabaseField
	private int						type;																// 分类
	@DatabaseField
	private int						total;																// 总数量

	@DatabaseField
	private String					highLight;
	private String					promotion_count;													// 剩余次数
	@DatabaseField
	private String					is_close;
	@DatabaseField
	private String					wapLine;
	@DatabaseField
	private String					wapLocation;

	/**
	 * shopList and shop_list are separate lists filled from different JSON keys. Both start empty,
	 * so they are non-null until a setter passes null.
	 */
	private List<BarndIcoBean>		shopList			= new ArrayList<BarndIcoBean>();				// 品牌列表
	@DatabaseField
	private String					imgUrl;
	/**
	 * end_date and start_date are numeric timestamps, while date_line holds the validity period as
	 * text.
	 */
	@DatabaseField
	private long					end_date;															// 结束时间戳
	@DatabaseField
	private long					start_date;															// 开始时间戳
	@DatabaseField
	private int						isCollected;														// 是否已收藏
	@DatabaseField
	private int						giftCouponStatus;													// 是否可领取红包

	private List<Promotion>			promotionList;														// 优惠列表
	private int						totals_signup;														// 活动最多报名数量
	@DatabaseField
	private String					channel_name;														// 渠道名称
	@DatabaseField
	private int						channel_id;															// 渠道Id
	@DatabaseField
	private String					act_tag;															// 标签
	private List<BarndIcoBean>		shop_list			= new ArrayList<BarndIcoBean>();				// 门店列表


	/**
	 * "result" must be present or getString throws JSONException. When it holds the literal text
	 * "null" (what getString gives for a JSON null), this returns null instead of a list, so
	 * callers must check for null. context and dm are not used.
	 */
	public List<TuanGouBean> getActListBean(Context context, DataManager dm, JSONObject object) throws JSONException {
		String reult = object.getString("result");
		if (reult != null && !reult.equals("null")) {
			List<TuanGouBean> actListBean = JSON.parseArray(reult, TuanGouBean.class);
			return actListBean;
		}
		return null;
	}

	public String getActTag() {
		return actTag;
	}

	public int getAct_id() {
		return act_id;
	}

	public String getAct_tag() {
		return act_tag;
	}

	public String getActions_name() {
		return actions_name;
	}

	public String getAddress() {
		return address;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public String getDate_line() {
		return date_line;
	}

	public long getEnd_date() {
		return end_date;
	}

	public int getGiftCouponStatus() {
		return giftCouponStatus;
	}

	public String getHighLight() {
		return highLight;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getIsCollected() {
		return isCollected;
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

	/**
	 * getName and setName read and write actions_name, so a "name" key and an "actions_name" key
	 * fill the same field.
	 */
	public String getName() {
		return actions_name;
	}

	public String getPhone400() {
		return phone400;
	}

	public List<Promotion> getPromotionList() {
		return promotionList;
	}

	public String getPromotion_count() {
		return promotion_count;
	}

	public String getService() {
		return service;
	}

	public List<BarndIcoBean> getShopList() {
		return shopList;
	}

	public List<BarndIcoBean> getShop_list() {
		return shop_list;
	}

	public int getSignup_number() {
		return signup_number;
	}

	public long getStart_date() {
		return start_date;
	}

	public int getTotal() {
		return total;
	}

	public int getTotals_signup() {
		return totals_signup;
	}

	public int getType() {
		return type;
	}

	public String getWapLine() {
		return wapLine;
	}

	public String getWapLocation() {
		return wapLocation;
	}

	public String getWap_url() {
		return wap_url;
	}

	public void setActTag(String actTag) {
		this.actTag = actTag;
	}

	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}

	public void setAct_tag(String act_tag) {
		this.act_tag = act_tag;
	}

	public void setActions_name(String actions_name) {
		this.actions_name = actions_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}

	public void setDate_line(String date_line) {
		this.date_line = date_line;
	}

	public void setEnd_date(long end_date) {
		this.end_date = end_date;
	}

	public void setGiftCouponStatus(int giftCouponStatus) {
		this.giftCouponStatus = giftCouponStatus;
	}

	public void setHighLight(String highLight) {
		this.highLight = highLight;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsCollected(int isCollected) {
		this.isCollected = isCollected;
	}

	/**
	 * Maps "false" to "0" and "true" to "1"; any other value is stored unchanged. The argument
	 * must not be null.
	 */
	public void setIs_close(String is_close) {
		if (is_close.equals("false")) {
			is_close = "0";
		} else if (is_close.equals("true")) {
			is_close = "1";
		}
		this.is_close = is_close;
	}

	public void setName(String actions_name) {
		this.actions_name = actions_name;
	}

	public void setPhone400(String phone400) {
		this.phone400 = phone400;
	}

	public void setPromotionList(List<Promotion> promotionList) {
		this.promotionList = promotionList;
	}

	public void setPromotion_count(String promotion_count) {
		this.promotion_count = promotion_count;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setShopList(List<BarndIcoBean> shopList) {
		this.shopList = shopList;
	}

	public void setShop_list(List<BarndIcoBean> shop_list) {
		this.shop_list = shop_list;
	}

	public void setSignup_number(int signup_number) {
		this.signup_number = signup_number;
	}

	public void setStart_date(long start_date) {
		this.start_date = start_date;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotals_signup(int totals_signup) {
		this.totals_signup = totals_signup;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWapLine(String wapLine) {
		this.wapLine = wapLine;
	}

	public void setWapLocation(String wapLocation) {
		this.wapLocation = wapLocation;
	}

	public void setWap_url(String wap_url) {
		this.wap_url = wap_url;
	}
}
