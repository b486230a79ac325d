package com.quavavo.o2o.model.tuangou;

import java.io.Serializable;

/**
 * 优惠信息
 */
public class TuanGouPrivilegeBean implements Serializable {
	/**
	 * Same serialVersionUID as the other beans. It only has to stay fixed for this class.
	 */
	private static final long	serialVersionUID	= 1892454002185132421L;

	private String				price_effect_time;													// 价格有效期
	private String				supplement_content;													// 优惠内容
	private String				remark;																// 重要提示
	/**
	 * supplement_id and bargain_id are separate identifiers. shop_id and actions_id tie the offer
	 * to a shop and an activity.
	 */
	private int					supplement_id;														// 补充编号
	private int					shop_id;
	private int					actions_id;
	private int					bargain_id;															// 优惠编号

	public int getActions_id() {
		return actions_id;
	}

	public int getBargain_id() {
		return bargain_id;
	}

	public String getPrice_effect_time() {
		return price_effect_time;
	}

	public String getRemark() {
		return remark;
	}

	public int getShop_id() {
		return shop_id;
	}

	public String getSupplement_content() {
		return supplement_content;
	}

	public int getSupplement_id() {
		return supplement_id;
	}

	public void setActions_id(int actions_id) {
		this.actions_id = actions_id;
	}

	public void setBargain_id(int bargain_id) {
		this.bargain_id = bargain_id;
	}

	public void setPrice_effect_time(String price_effect_time) {
		this.price_effect_time = price_effect_time;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public void setSupplement_content(String supplement_content) {
		this.supplement_content = supplement_content;
	}

	public void setSupplement_id(int supplement_id) {
		this.supplement_id = supplement_id;
	}

}
