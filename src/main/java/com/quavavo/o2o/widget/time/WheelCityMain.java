/*
 * Builds a three-level province, city and district picker from the Areas table on three wheels,
 * preselecting the entry whose code matches the text in a given TextView. initCityPicker reads
 * every row once and groups the rows by parent code into a province list and two maps. It then
 * sets up the wheels and links them, so changing a level resets the levels below it to their first
 * entry. getCity and getCityId read the current wheel positions through those same lists, so
 * initCityPicker must have built them first. screenheight must be set beforehand, because the
 * wheel text size is computed from it.
 */
package com.quavavo.o2o.widget.time;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.ImageUtil;
import com.quavavo.o2o.model.main.Areas;
import com.quavavo.o2o.util.db.QuavavoDBHelper;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WheelCityMain {

	private View view;

	private WheelView wv_province;
	private WheelView wv_city;
	private WheelView wv_area;
	private WheelView wv_hours;
	private WheelView wv_mins;
	
	/**
	 * Only ever set false in this class, so the larger text-size factor applies.
	 */
	private boolean hasSelectTime;
	private List<Areas> provinceLists;
	/**
	 * Cities keyed by their province's code; areaLists likewise holds districts keyed by their
	 * city's code.
	 */
	private HashMap<Integer, List<Areas>> cityLists;
	private HashMap<Integer, List<Areas>> areaLists;
	
	public WheelCityMain(View view) {
		super();
		this.view = view;
		hasSelectTime = false;
		setView(view);
	};


	/**
	 * Replaces the root view in which initCityPicker looks up the wheels.
	 */
	public void setView(View view) {
		this.view = view;
	}

	/**
	 * @Description: 弹出地址选择器
	 */
	public void initCityPicker(Context context,DataManager dataManager,TextView cityInput) {
		SimpleOrmSQLiteHelper sqlite=QuavavoDBHelper.getInstance();
		int provinceCode=0;
		int cityCode=0;
		int areaCode=0;
		int provinceSelected=0;
		int citySelected=0;
		int areaSelected=0;
		// The text is taken as a district code whose leading digits give province and city, e.g.
		// 1234567 yields province 123, city 12345 and area 1234567.
		String cityId = cityInput.getText().toString();
		try{
			if(!TextUtils.isEmpty(cityId)&&cityId.length()>0) {
				if(cityId.length()>3)
					provinceCode=Integer.parseInt(cityId.substring(0, 3));
				if(cityId.length()>5)
					cityCode=Integer.parseInt(cityId.substring(0, 5));
				areaCode=Integer.parseInt(cityId);
			}
		}catch (Throwable e){
			e.printStackTrace();
			Log.e("WHEE",e.getMessage(),e);
		}

		List<Areas> areasLists=sqlite.query(Areas.class).toList();
		// With no rows, only a toast is shown and the lists stay unbuilt.
		if(areasLists==null){
			dataManager.showToast(R.string.no_address,false);
		}else{
			provinceLists = new ArrayList<Areas>();
			cityLists = new HashMap<Integer, List<Areas>>();
			areaLists = new HashMap<Integer, List<Areas>>();

			// One pass classifies each row by its parent: parent 0 makes a province, a parent
			// holding a city list makes a city, and a parent holding an area list makes a
			// district; a row is attached only if its parent appeared earlier in the list.
			for(int i=0;i<areasLists.size();i++){
				if(areasLists.get(i).getParent()==0){
					List<Areas> list=new ArrayList<Areas>();
					provinceLists.add(areasLists.get(i));
					cityLists.put(areasLists.get(i).getCode(), list);

					if(!cityId.equals("")&&provinceCode==areasLists.get(i).getCode()){
						// The selected index is the row's position when it was added, which stays
						// its final index because the lists only grow at the end.
						provinceSelected=provinceLists.size()-1;
					}
				}
				if(cityLists.get(areasLists.get(i).getParent())!=null){
					List<Areas>	list=new ArrayList<Areas>();
					cityLists.get(areasLists.get(i).getParent()).add(areasLists.get(i));
					areaLists.put(areasLists.get(i).getCode(), list);

					if(!cityId.equals("")&&cityCode==areasLists.get(i).getCode()){
						citySelected=cityLists.get(areasLists.get(i).getParent()).size()-1;
					}
				}
				if(areaLists.get(areasLists.get(i).getParent())!=null){
					areaLists.get(areasLists.get(i).getParent()).add(areasLists.get(i));

					if(!cityId.equals("")&&areaCode==areasLists.get(i).getCode()){
						areaSelected=areaLists.get(areasLists.get(i).getParent()).size()-1;
					}
				}
			}

			wv_province = (WheelView) view.findViewById(R.id.year);
			// Each of the three wheels takes a third of the device width.
			ImageUtil.resetViewSize(wv_province,dataManager.getDeviceWidth(context)/3,0);
			wv_province.setAdapter(new AreasWheelAdapter(provinceLists));// 设置省份的显示数据
			wv_province.setCurrentItem(provinceSelected);

			wv_city = (WheelView) view.findViewById(R.id.month);
			ImageUtil.resetViewSize(wv_city,dataManager.getDeviceWidth(context)/3,0);
			// When nothing matched, the indices stay 0 and the first province's first city and
			// district are shown.
			wv_city.setAdapter(new AreasWheelAdapter(cityLists.get(provinceLists.get(provinceSelected).getCode())));// 设置城市的显示数据
			wv_city.setCurrentItem(citySelected);


			wv_area = (WheelView) view.findViewById(R.id.day);
			ImageUtil.resetViewSize(wv_area, dataManager.getDeviceWidth(context) / 3, 0);
			wv_area.setAdapter(new AreasWheelAdapter(areaLists.get(cityLists.get(provinceLists.get(provinceSelected).getCode()).get(citySelected).getCode())));// 设置区县的显示数据
			wv_area.setCurrentItem(areaSelected);


			wv_hours = (WheelView) view.findViewById(R.id.hour);
			wv_mins = (WheelView) view.findViewById(R.id.min);
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);


			// 添加省份监听
			OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {

				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// Resets city and district to index 0 under the newly chosen province, read
					// from the wheel's current item.
					int year_num = wv_province.getCurrentItem();
					int provinceId=provinceLists.get(year_num).getCode();
					wv_city.setAdapter(new AreasWheelAdapter(cityLists.get(provinceId)));
					wv_city.setCurrentItem(0);
					int cityId=cityLists.get(provinceId).get(0).getCode();
					wv_area.setAdapter(new AreasWheelAdapter(areaLists.get(cityId)));
					wv_area.setCurrentItem(0);
				}
			};
			// 添加城市监听
			OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {

				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					int month_num = wv_city.getCurrentItem();
					int provinceId=provinceLists.get(wv_province.getCurrentItem()).getCode();
					int cityId=cityLists.get(provinceId).get(month_num).getCode();
					wv_area.setAdapter(new AreasWheelAdapter(areaLists.get(cityId)));
					wv_area.setCurrentItem(0);

				}
			};

			wv_province.addChangingListener(wheelListener_year);
			wv_city.addChangingListener(wheelListener_month);

			int textSize = 0;
			if(hasSelectTime){
				// Integer division comes first: a height of 1920 gives 19*4 = 76 here, or 19*3 =
				// 57 with the smaller factor.
				textSize = screenheight/100*3;
			}else{
				textSize = screenheight/100*4;
			}
			wv_area .TEXT_SIZE = textSize;
			wv_city.TEXT_SIZE = textSize;
			wv_province.TEXT_SIZE = textSize;
			wv_hours.TEXT_SIZE = textSize;
			wv_mins.TEXT_SIZE = textSize;
		}
	}

	public String getCity() {
		// Joins the three selected names with single spaces, as province, city and district.
		StringBuffer sb = new StringBuffer();
		String provinceName=provinceLists.get(wv_province.getCurrentItem()).getName();

		int provinceId=provinceLists.get(wv_province.getCurrentItem()).getCode();
		String cityName=cityLists.get(provinceId).get(wv_city.getCurrentItem()).getName();

		int cityId=cityLists.get(provinceId).get(wv_city.getCurrentItem()).getCode();
		String AreaName=areaLists.get(cityId).get(wv_area.getCurrentItem()).getName();
		sb.append(provinceName).append(" ").append(cityName).append(" ")
				.append(AreaName);
		return sb.toString();
	}

	/**
	 * Returns only the selected district's code, reached through the current province and city
	 * positions.
	 */
	public int getCityId() {
		int provinceId=provinceLists.get(wv_province.getCurrentItem()).getCode();
		int cityId=cityLists.get(provinceId).get(wv_city.getCurrentItem()).getCode();
		int areaId=areaLists.get(cityId).get(wv_area.getCurrentItem()).getCode();
		return areaId;
	}

	//显示屏幕的高度
	public int screenheight;
}
