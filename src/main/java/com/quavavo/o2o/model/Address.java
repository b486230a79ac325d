package com.quavavo.o2o.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.field.DatabaseField;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.dao.AddressDao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persisted with ORMLite and filled from JSON with fastjson; id is the database key.
 */
public class Address  implements Serializable{

	
	private static final long serialVersionUID = -2695647635811369626L;

@DatabaseField
	private String address;
	@DatabaseField
	private int cityRegin_id;
	@DatabaseField
	private String cityRegion_name;
	@DatabaseField
	private int city_id;
	@DatabaseField(id=true)
	private int id;
	@DatabaseField
	private int is_default;
	@DatabaseField
	private String mobile;
	@DatabaseField
	private String user_id;
	@DatabaseField
	private String user_name;
	@DatabaseField
	private int zipcode;
	/** The save call's own status in its result ("201": no more addresses may be added). */
	private String statusCode;
	
	public String getAddress() {
		return address;
	}
	/**
	 * Parses the response and, when the status is "200" with a non-empty result, replaces all
	 * stored addresses with the parsed list.
	 */
	public List<com.quavavo.o2o.model.Address> getAddressListBean(
			Context context, DataManager mDataManager,
			org.json.JSONObject response, AddressDao mDao) throws JSONException {
		List<com.quavavo.o2o.model.Address> AddressListBeans = new ArrayList<com.quavavo.o2o.model.Address>();
		
		// Throws JSONException if "msg_encrypted" or "statusCode" is missing.
		JSONObject msg_encrypted = response.getJSONObject("msg_encrypted");
		
		if( (msg_encrypted.getString("statusCode").equals("200")) && !msg_encrypted.isNull("result") ){
			String result = msg_encrypted.getString("result");
		if(result != null && !result.equals("")){
			JSONObject json_result = new JSONObject(result);
			String address_list = json_result.getString("addresslist");
			// The "addresslist" field holds a JSON array as a string, so it is parsed a second
			// time.
			AddressListBeans = JSON.parseArray(address_list, Address.class);
			try {
				// Delete and insert are not done as one unit; if the insert fails the table may be
				// left empty, and the error is only printed.
				mDao.deleteAll();
				mDao.inserList(AddressListBeans);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
			
		}
		
		
		return AddressListBeans;
	}
	public int getCityRegin_id() {
		return cityRegin_id;
	}
	public String getCityRegion_name() {
		// Turns null and the literal text "null" into an empty string and stores that value back
		// in the field.
		if(cityRegion_name==null||cityRegion_name.equals("null")){
			cityRegion_name="";
		}
		return cityRegion_name;
	}
	public int getCity_id() {
		return city_id;
	}
	public int getId() {
		return id;
	}
	public int getIs_default() {
		return is_default;
	}
	public String getMobile() {
		return mobile;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public int getZipcode() {
		return zipcode;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCityRegin_id(int cityRegin_id) {
		this.cityRegin_id = cityRegin_id;
	}
	public void setCityRegion_name(String cityRegion_name) {
		this.cityRegion_name = cityRegion_name;
	}
	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setZipcode(int zipcode) {
		this.zipcode = zipcode;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	

}
