package com.quavavo.o2o.ui.city;

import android.text.TextUtils;

import com.quavavo.o2o.model.CityInfo;

import java.util.Comparator;

/**
 * 城市搜索字段的比较器
 */
public class SearchComparator implements Comparator<CityInfo> {

	private String keyword = "";

	public void setKeyword(String kw) {
		this.keyword = kw;
	}


	@Override
	public int compare(CityInfo v1, CityInfo v2) {
        int flag = 0;
        if (!TextUtils.isEmpty(keyword)) {
			String key = String.valueOf(keyword.charAt(0)).toUpperCase();

			if ((v1.getAreaname().startsWith(key) || v1.getPinyin().toUpperCase().startsWith(key))
					&& !v2.getAreaname().startsWith(key) && !v2.getPinyin().toUpperCase().startsWith(key)) {

				//key快速匹配第一个起始字母
				flag = -1;
			} else if (!v1.getAreaname().startsWith(key) && !v1.getPinyin().toUpperCase().startsWith(key)
					 && (v2.getAreaname().startsWith(key) || v2.getPinyin().toUpperCase().startsWith(key))){

				flag = 1;
			}else {
				//在groupName中做比较
				if (v1.getGroupName().equals(v2.getGroupName())) {
					//在同个groupName内按首字区分哪个更靠前
					if (v1.getAreaname().charAt(0) - v2.getAreaname().charAt(0) > 0) {
						flag = -1;
					} else if (v1.getAreaname().charAt(0) - v2.getAreaname().charAt(0) < 0) {
						flag = 1;
					}
                 } else {
					// An empty group name makes the pair compare equal; otherwise groups sort
					// ascending.
					if (TextUtils.isEmpty(v1.getGroupName()) || TextUtils.isEmpty(v2.getGroupName())) {
						flag = 0;
					} else {
						if (v1.getGroupName().compareTo(v2.getGroupName()) > 0) {
							flag = 1;
						} else if (v1.getGroupName().compareTo(v2.getGroupName()) < 0) {
							flag = -1;
						} else {
							flag = 0;
						}
					}
				}
			}
		}

		return flag;
	}
}
