package com.quavavo.o2o.model.tuangou;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

@Table(name = "city")
public class SortModelBean {

	@Column(autoincrement = true, primaryKey = true)
	public int id;

	@Column
	public String areaname;
	
	/**
	 * 显示数据拼音的首字母
	 */
	public String sortLetters;  //显示数据拼音的首字母

	@Column
	public String tag;
	
	/**
	 * 是否是热门城市
	 */
	public int hot_city;
	
	public String name;

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getHot_city() {
		return hot_city;
	}

	public void setHot_city(int hot_city) {
		this.hot_city = hot_city;
	}

	
}
