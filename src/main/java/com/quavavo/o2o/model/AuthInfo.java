package com.quavavo.o2o.model;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;

public class AuthInfo {
	/**
	 * This field is never read; getSessionid reads the current session from QOPENService instead.
	 */
	private String sessionid = "";
	
	/**
	 * Every getter here reads from a fixed value or a shared source. The setters store nothing, so
	 * values passed to them never come back out.
	 */
	public String getAppkey() {
		return "YOUR_APP_KEY";
	}
	public void setAppkey(String appkey) {
		
	}
	public String getDeviceid() {
		return DataManager.getInstance().getPhoneDeviceId();
	}
	public void setDeviceid(String deviceid) {
		
	}
	public String getSessionid() {
		return QOPENService.getAuthInfo().sessionId;
	}
	public void setSessionid(String sessionid) {
		
	}
}
