package com.quavavo.o2o.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.Address;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.EditUtil;
import com.quavavo.o2o.widget.CityPickerDialog;
import com.quavavo.o2o.widget.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds or edits a delivery address; the intent action "edit" selects update mode, any other value
 * is treated as add.
 */
public class MyAddressAddActivity extends HeadActivity{

	private String action;
	private ClearEditText addressEdit;
	private ClearEditText usernameEdit;
	private ClearEditText mobileEdit;
	private ClearEditText codeEdit;
	private TextView areaId;
	private Address address;
	private TextView areaEdit;
	private CheckBox isDefault;
	private int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_my_address);
		initBar();
		initData();
		initView();
	}

	private void initData() {
		Intent intent = this.getIntent();
		action = intent.getAction();
		// In edit mode the extras must carry "address" and "position"; position stays -1 when
		// adding.
		if ("edit".equals(action)) {
			Bundle bundle = intent.getExtras();
			address = (Address) bundle.getSerializable("address");
			position = bundle.getInt("position");
		}
	}

	private void initView() {
		areaEdit = (TextView) this.findViewById(R.id.area_edit);
		usernameEdit = (ClearEditText) this.findViewById(R.id.username_edit);
		mobileEdit = (ClearEditText) this.findViewById(R.id.mobile_edit);
		addressEdit = (ClearEditText) this.findViewById(R.id.address_edit);
		codeEdit = (ClearEditText) this.findViewById(R.id.code_edit);
		areaId = (TextView) this.findViewById(R.id.area_id);
		isDefault=(CheckBox)findViewById(R.id.is_default);
		mobileEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		titleBar.setText(R.string.my_info_address_change);

		titleComplete.setVisibility(View.VISIBLE);

		titleComplete.setText(R.string.save);
		// Runs after the views are bound, because it writes into them; a null address only presets
		// the default checkbox for add.
		overLoadData(address);
		titleComplete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View paramView) {

				String userName=usernameEdit.getText().toString().trim();
				String mobile=mobileEdit.getText().toString().trim();
				String addressName=addressEdit.getText().toString().trim();
				String code=codeEdit.getText().toString().trim();
				String areaid = areaId.getText().toString();
				String city = areaEdit.getText().toString();
				if (TextUtils.isEmpty(userName)) {
					dataManager.showToast(R.string.input_username_tip, false);
				}

				// 收货人只允许中英文、数字、下划线和连字符
				else if(!chkReg(userName, "^[\u4e00-\u9fa5A-Za-z0-9_-]{1,}$")){
					Toaster.show("收货人输入有误");
				}
				else if (TextUtils.isEmpty(mobile)) {
					dataManager.showToast(R.string.input_mobile_tip, false);
				}
				else if (TextUtils.isEmpty(city)) {
					dataManager.showToast("所在地区不能为空", false);
				}
				else if (TextUtils.isEmpty(addressName) || "null".equals(addressName)) {
					dataManager.showToast(R.string.input_address_tip, false);
				}
				//邮编
				else if (!TextUtils.isEmpty(code)&&!chkReg(code, "^[0-9]{6,6}$")) {
					dataManager.showToast("MyAddressAddActivity", "请输入有效邮政编码", false);
				} else {
					// An unpicked area is sent as region id 0.
					if (TextUtils.isEmpty(areaid)) {
						areaid = "0";
					}

					if (!EditUtil.checkNumber(mobile)) {
						dataManager.showToast(R.string.input_mobile_error, false);
					} else {
						Address ads = new Address();
						String url;
						if (!"edit".equals(action)) {
							url = "userAddress/saveUserAddress";
						} else {
							url = "userAddress/updateUserAddress";
							// Update requests reuse the id of the address being edited.
							ads.setId(address.getId());
						}
						//默认地址
						int isDefaultValue = 0;
						if(isDefault.isChecked()){
							isDefaultValue = 1;
						}
						ads.setAddress(addressName);
						ads.setCityRegion_name(city);
						ads.setMobile(mobile);
						ads.setUser_id(dataManager.readTempData("id"));
						if(TextUtils.isEmpty(areaid)){
							areaid = "0";
						}
						// Region codes carry the city code in their first five digits, e.g.
						// "44030512" gives city 44030.
						ads.setCityRegin_id(Integer.parseInt(areaid));
						if(areaid.length()>5){
							ads.setCity_id(Integer.parseInt(areaid.substring(0,5)));
						}
						ads.setUser_name(userName);
						if(!TextUtils.isEmpty(code)) {
							try {
								// Leading zeros are lost here, so "012345" is stored as 12345;
								// overLoadData pads it back to six digits.
								ads.setZipcode(Integer.valueOf(code));
							}catch (Throwable t){}
						}
						ads.setIs_default(isDefaultValue);
						//请求保存
						loadData(action, url, ads);

					}
				}
			}
		});

		areaEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					CityPickerDialog.showDialog(MyAddressAddActivity.this.getActivity(), R.style.Dialog,
							String.valueOf(areaId.getText()), new CityPickerDialog.CityPickerListener() {
								@Override
								public void onCityPicked(String province,
														 String city, String area, String areaCode) {
									String temAddress = province + " " + city
											+ " " + area;
									areaEdit.setText(temAddress);
									areaId.setText(areaCode);
								}
							});
				}catch (Throwable e){
					Log.e("MyAddressAddActivity", e.getMessage(), e);
				}
			}
		});
		titleBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MyAddressAddActivity.this.finish();
			}
		});
	}

	/**
	 * 正则表达式
	 * @param str 字符串
	 * @param express 表达式
	 * @return
	 */
	public boolean chkReg(String str, String express) {
		boolean result = false;
		// Empty or null input never matches, even for patterns that would accept an empty string.
		if (TextUtils.isEmpty(str)) {
		}
		else {
			str = str.trim();
			Pattern pattern = null;
			pattern = Pattern.compile(express);
			//按指定模式在字符串查找
			Matcher matcher = pattern.matcher(String.valueOf(str));
			//测试字符串是否匹配
			if (matcher.matches( )) {
				result = true;
			}
		}
		return result;
	}


	private void overLoadData(Address address) {
		if (address == null) {
			if ("add".equals(action)) {
				isDefault.setChecked(true);
			}
			return;
		}
		areaEdit.setText(address.getCityRegion_name());
		usernameEdit.setText(address.getUser_name());
		mobileEdit.setText(address.getMobile());
		addressEdit.setText(address.getAddress());
		// Pads the numeric postcode to six digits, e.g. 12345 shows as "012345"; a zero postcode
		// shows as "000000".
		codeEdit.setText(String.format("%06d", address.getZipcode()));
		areaId.setText(address.getCityRegin_id() + "");
		//默认地址是否勾选
		if(address.getIs_default()==1){
			isDefault.setChecked(true);
		}else{
			isDefault.setChecked(false);
		}
		try{
			// Places the cursor at the end of the prefilled name; any failure is ignored.
			usernameEdit.setSelection(usernameEdit.length());
		}catch (Throwable t){}
	}

	private void loadData(final String action, String url,
						  final Address address) {
		try {

			JSONObject param = new JSONObject();
			// Only updates send the id; the server assigns one on add.
			if ("edit".equals(action)) {
				param.put("id", address.getId());
			}
			param.put("user_name", address.getUser_name());
			param.put("user_id", dataManager.readTempData("id"));
			param.put("address", address.getAddress());
			param.put("mobile", address.getMobile());
			param.put("cityRegin_id", address.getCityRegin_id());
			//默认地址
			param.put("is_default", address.getIs_default());
			param.put("zipcode", address.getZipcode());

			Service.encodeservice(this, dataManager, url, param.toString(),
					new DefaultListener() {

						@Override
						public void onResponse(final JSONObject response) {
							super.onResponse(response);
							try {
								JSONObject msg_encrypted = response
										.getJSONObject("msg_encrypted");
								if (msg_encrypted.getString("statusCode").equals("200")) {
									Bundle bundle = new Bundle();
									// The top-level status 200 only means the call succeeded; the
									// parsed result carries its own status code.
									Address savedAddress = JSON.parseObject(msg_encrypted.getString("result"),Address.class);
									// Status 201 in the result means the ten-address limit was
									// reached; the screen closes without returning a result.
									if("201".equals(savedAddress.getStatusCode())){
										Toaster.show("您最多只能添加十个地址");
										MyAddressAddActivity.this.finish();
									}else{
										bundle.putSerializable("address", savedAddress);
										// Passes back the position received for edit, or -1 for a
										// new address.
										bundle.putInt("position", position);


										//操作默认地址
										if(address.getIs_default() == 1){
											bundle.putInt("cur_pos", 0);
										}else{
											bundle.putInt("cur_pos", -1);
										}

										Intent intent = new Intent();
										intent.putExtras(bundle);
										// Result code 22 is what the calling screen checks to pick
										// up the saved address.
										MyAddressAddActivity.this.setResult(22, intent);
										MyAddressAddActivity.this.finish();
									}


								} else {
									dataManager.showToast("获取数据失败", false);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								// -100 marks a malformed response, and 370 uses -102 when no error
								// code is available.
								Toaster.show("获取数据失败",-100);
							}
						}

						@Override
						public void onError(ErrorCode errCode) {
							super.onError(errCode);
							if(errCode != null) {
								Toaster.show("获取数据失败", errCode.getErrorCode());
							}else{
								Toaster.show("获取数据失败", -102);
							}
						}
					}, true);

		} catch (Throwable e) {
			Toaster.show("获取数据失败", -100);
		}
	}

	@Override
	protected void onStart(){
		super.onStart();
		Log.i("MyAddressAddActivity", "onStart");
		// Shows the keyboard for the name field 600 ms after start, giving the layout time to
		// attach the view first.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) MyAddressAddActivity.this.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(usernameEdit, 0);
			}
		}, 600);
	}
}
