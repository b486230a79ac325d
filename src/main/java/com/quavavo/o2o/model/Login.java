package com.quavavo.o2o.model;

/**
 * Request model carrying an actions_id and a mobile number.
 */
public class Login extends RequestModel {
	private int actions_id;
	private String mobile;
	public int getActions_id() {
		return actions_id;
	}
	public String getMobile() {
		return mobile;
	}
	public void setActions_id(int actions_id) {
		this.actions_id = actions_id;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
