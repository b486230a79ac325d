/*
 * Builds the home tab: the layout is inflated once and the same root view is handed back on later
 * onCreateView calls, and initViews runs only on the call that inflated it. initViews connects
 * five HomePageLinearLayout sections to the shared dataManager and indexData, sets up the city
 * selector and scan button, may show a WiFi prompt, and starts a CityDataTask when the cached data
 * is older than half an hour. A city picked in CityChangeActivity returns through onActivityResult
 * to changeCity, which reloads the data. onDestroy drops the cached view and the static
 * indexModel, so the next fragment starts fresh.
 */
package com.quavavo.o2o.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.dialog.CustomDialog;
import com.quavavo.o2o.index.message.HomeMsg;
import com.quavavo.o2o.log.Log;
import com.quavavo.o2o.ui.CityChangeActivity;
import com.quavavo.o2o.util.NetworkUtils;
import com.quavavo.o2o.widget.HomePageLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends HeadFragment implements View.OnClickListener {
	/**
	 * Used as the log tag in onCreateView.
	 */
	public String tag = this.getClass().getSimpleName();

	private View rootView;
	HomePageLinearLayout homeLayout;
	HomePageLinearLayout materialLayout;
	HomePageLinearLayout brandSaleLayout;
	HomePageLinearLayout customerLayout;
	HomePageLinearLayout decorationLayout;
	private RelativeLayout cityLayout;
	String areaFlag;
	private ImageView scanButton;//扫一扫图标
	private TextView cityText;//城市文本
	private String cityName;
	/**
	 * True only during the onCreateView call that inflated rootView, so views are wired once per
	 * inflated layout.
	 */
	private boolean viewCreated = false;
	private LayoutInflater inflater;
	/**
	 * Request codes that tell results apart in onActivityResult; only REQUEST_CITY is acted on
	 * there.
	 */
	private static final int REQUEST_WIFI = 0x2711;
	private static final int REQUEST_CITY = 0x2712;

	// 打开WiFi设置
	final void openWifiSettings() {
		// The result of the WiFi settings screen is not handled in onActivityResult, so returning
		// from it changes nothing here.
		Intent settingIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		startActivityForResult(settingIntent, REQUEST_WIFI);
	}

	/**
	 * Show wifi setting dialog to tip user setting wifi. User can setting
	 * wifi when you show this dialog.
	 * 
	 * @param message
	 *        Show tip message to user.
	 * @param tag
	 *        Key of the tip setting.
	 */
	private void showWifiTipDialog(String message, String tag) {
		View roundView = buildTipView(message, tag);
		CustomDialog.show(roundView, getActivity(),
				new WifiDialogListener(this),
				"设置", "取消");
	}

	// 创建提示View
	private View buildTipView(String message, String tag) {
		// The field is filled lazily here; onCreateView's inflater parameter hides it and does not
		// set it.
		if (inflater == null)
			inflater = LayoutInflater.from(getActivity());
		View roundView = inflater.inflate(
				R.layout.dialog_layout_customsetting, null);

		TextView messageView = (TextView) roundView
				.findViewById(R.id.message);
		messageView.setText(message);

		CheckBox checkBox = (CheckBox) roundView
				.findViewById(R.id.tip_setting);
		// The listener gets the same tag as the dialog; initViews passes "WIFI", the dataManager
		// key whose value "2" stops the prompt.
		checkBox.setOnCheckedChangeListener(new TipCheckedListener(this, tag));
		return roundView;
	}

	void initViews(View v) {
		homeLayout = (HomePageLinearLayout) v.findViewById(R.id.home);
		// Every section gets this fragment, the shared dataManager and indexData, and its own
		// include container.
		homeLayout.initialize(this, dataManager, indexData,
				(LinearLayout) v.findViewById(R.id.include_1));

		materialLayout = (HomePageLinearLayout) v.findViewById(R.id.material);
		materialLayout.initialize(this, dataManager, indexData,
				(LinearLayout) v.findViewById(R.id.include_2));

		brandSaleLayout = (HomePageLinearLayout) v.findViewById(R.id.brand_sale);
		brandSaleLayout.initialize(this, dataManager, indexData,
				(LinearLayout) v.findViewById(R.id.include_3));

		customerLayout = (HomePageLinearLayout) v.findViewById(R.id.customer);
		customerLayout.initialize(this, dataManager, indexData,
				(LinearLayout) v.findViewById(R.id.include_4));

		decorationLayout = (HomePageLinearLayout) v.findViewById(R.id.decoration);
		decorationLayout.initialize(this, dataManager, indexData,
				(LinearLayout) v.findViewById(R.id.include_5));
		cityLayout = (RelativeLayout)v.findViewById(R.id.left_selector);
		cityLayout.setOnClickListener(this);
		scanButton = (ImageView)v.findViewById(R.id.sao_sao);
		scanButton.setOnClickListener(this);
		cityText = (TextView)v.findViewById(R.id.city_selector);
		// The prompt shows only when WiFi is not connected and the stored "WIFI" value is anything
		// but "2", including empty or missing.
		if(!NetworkUtils.isWifiConnected(getActivity().getApplicationContext())){
			if (!"2".equals(dataManager
					.getValue("WIFI"))) {
				showWifiTipDialog("亲，你还没有打开WIFI，打开更省钱哦!",
						"WIFI");
			}
		}
		// City and areaFlag are read before the refresh check so the task runs for the current
		// city.
		cityName = dataManager.getCityName();
		cityText.setText(cityName);
		areaFlag = dataManager.getAreaFlag();
		long time = System.currentTimeMillis();
		// 1800000 ms is 30 minutes: an update 20 minutes ago (1200000 ms) skips the refresh. The
		// timestamp is stored when the task starts, whatever the task's outcome.
		if(time - dataManager.getLastUpdateTime() > 1800000){//大于半小时
			new CityDataTask(this).execute(cityName);
			dataManager.setLastUpdateTime(time);
		}

	}

	/**
	 * 首页统计（city_id,areaflag）
	 */

	public void reportStatistics(String city_id,String areaflag){
	System.out.println(city_id+"======="+areaflag);

		// Builds the body {city_id, areaflag} and posts it to "index/statistics" through
		// dataManager, with StatisticsListener receiving the reply.
		JSONObject cityJson = new JSONObject();
		try {
			cityJson.put("city_id", city_id);
			cityJson.put("areaflag", areaflag);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		StatisticsListener onSucListener = new StatisticsListener(this);
		dataManager.requestData(getActivity(), dataManager,
				"index/statistics", cityJson,
				onSucListener, true);

	}

	public void changeCity(String cityName){
		cityText.setText(cityName);
		// areaFlag is re-read from dataManager. The task always runs here, without the 30-minute
		// check, and lastUpdateTime is not updated.
		areaFlag = dataManager.getAreaFlag();
		new CityDataTask(this).execute(cityName);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(requestCode == REQUEST_CITY){
		// data is null when the picker closes without a result; otherwise the new city is read
		// from the "CITYNAME" extra.
		if(data!=null){	
			Bundle b = data.getExtras();
		cityName = b.getString("CITYNAME");
		changeCity(cityName);
		}
	}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_selector:
			startActivityForResult(new Intent(getActivity(), CityChangeActivity.class), REQUEST_CITY);
			break;
		case R.id.sao_sao:
			HomeMsg.start(getActivity());
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(tag, "onCreateView");
		// The fragment can outlive its view, so a cached rootView is reused rather than inflated
		// again.
		if (rootView == null) {
			viewCreated = true;
			rootView = inflater.inflate(R.layout.fragment_home_page, container,
					false);
		} else {
			viewCreated = false;
		}
		// A view that still has a parent cannot be attached again; removing it from the old
		// container lets the framework add it to the new one.
		ViewParent p = rootView.getParent();
		if (p instanceof ViewGroup) {
			((ViewGroup) p).removeView(rootView);
		}
		if (viewCreated) {
			initViews(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// indexModel is static, so clearing it resets the cached data for every
		// HomePageLinearLayout, not just this fragment's.
		rootView = null;
		// 重置所有控件缓存的数据类
		HomePageLinearLayout.indexModel = null;
	}
}
