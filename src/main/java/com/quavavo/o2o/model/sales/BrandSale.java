package com.quavavo.o2o.model.sales;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for a brand sale; start and end times are strings and are not parsed or
 * compared here.
 */
public class BrandSale implements Serializable {
	private static final long serialVersionUID = -725825032871351917L;
	private String endTime;
	private int id;
	private String image;
	private ItemBase itemBase;
	private String itemIds;
	/**
	 * Null until setItemImage is called; callers must check before iterating.
	 */
	private ArrayList<ItemImage> itemImage;
	private String name;
	private String startTime;
	private boolean status;

	public String getEndTime() {
		return this.endTime;
	}

	public int getId() {
		return this.id;
	}

	public String getImage() {
		return this.image;
	}

	public ItemBase getItemBase() {
		return this.itemBase;
	}

	public String getItemIds() {
		return this.itemIds;
	}

	public ArrayList<ItemImage> getItemImage() {
		return this.itemImage;
	}

	public String getName() {
		return this.name;
	}

	public String getStartTime() {
		return this.startTime;
	}

	/**
	 * Boolean-style getter named isStatus so bean and JSON tools map it to the status property.
	 */
	public boolean isStatus() {
		return this.status;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItemBase(ItemBase itemBase) {
		this.itemBase = itemBase;
	}

	public void setItemIds(String itemIds) {
		this.itemIds = itemIds;
	}

	public void setItemImage(ArrayList<ItemImage> itemImage) {
		this.itemImage = itemImage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
