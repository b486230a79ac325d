package com.quavavo.o2o.ui.map.view;

import android.content.Intent;

import com.amap.api.maps2d.AMap;
import com.quavavo.o2o.ui.map.event.PositionEvent;

/**
 * Contract for the screen that shares a picked map position; the presenter drives it through these
 * calls.
 */
public interface IMapShareAddressView {
	
	public void goBack();
	
	public void showHint(String hint);	
	
	public void showLoding(boolean flag);
	
	
	/**
	 * 跳转，回传当前位置
	 */
	public void shareMyPosition(PositionEvent s);

	/**
	 * 获取当前的activity的intent
	 */
	public Intent getIntent();

	/**
	 * 获取AMap对象
	 */
	public AMap getAMap();
	
	

}
