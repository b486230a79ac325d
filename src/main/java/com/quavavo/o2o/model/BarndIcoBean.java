package com.quavavo.o2o.model;

import java.io.Serializable;

/**
 * Serializable pair of a shop id and its image.
 */
public class BarndIcoBean implements Serializable {

	private String jia_shop_id;
	private String shopImg;
	public String getJia_shop_id() {
		return jia_shop_id;
	}
	public String getShopImg() {
		return shopImg;
	}
	public void setJia_shop_id(String jia_shop_id) {
		this.jia_shop_id = jia_shop_id;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}
	
}
