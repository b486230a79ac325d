/*
 * Push-notification settings screen: an on/off switch and a daily quiet-hours range, stored in
 * DataManager as "1"/other under isSwitch and "start-end" hours under noReceive. onInit inflates
 * the layout and builds a popup with two hour wheels, then refreshSwitch reads the stored values,
 * writing defaults when they are missing. The OK button saves the range. onPause and
 * onSaveInstanceState pass the in-memory range and switch to PushManager through
 * applySilentSettings. The static applyPushSettings applies the same stored values without the
 * screen.
 */
package com.quavavo.o2o.index.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeMsgSeting extends HeadActivity implements
		View.OnClickListener, WheelValueListener {
	ImageView switchImage;

	public static final String LOG_TAG = "HomeMsgSeting";
	private TextView titleBack;
	private final int defaultFlag = 1;
	/**
	 * Full-screen popup holding the two wheels; the cancel and OK buttons here dismiss it.
	 */
	PopupWindow timePicker;
	View pickerView;
	private NumWheelView startWheel, endWheel;
	private TextView startText, endText;
	private ImageButton dayButton1, dayButton2, dayButton3, dayButton4;
	Button okButton, cancelButton;
	private TextView timeText;
	/**
	 * Current "start-end" string. readSavedRange sets it during onInit and OK replaces it;
	 * applySilentSettings parses it, so onInit must run before onPause.
	 */
	String savedTime;

	TextView endTitle;
	private final int endHour = 23;
	private final int startHour = 0;
	/**
	 * DataManager keys: noReceive holds "start-end" hours and isSwitch holds "1" for on.
	 */
	public static final String KEY_NO_RECEIVE = "noReceive";
	public static final String KEY_IS_SWITCH = "isSwitch";
	public static final String DEFAULT_SILENT_TIME = "22-7";
	/**
	 * Set from storage by refreshSwitch; applySilentSettings uses this value and does not re-read
	 * storage.
	 */
	boolean pushEnabled = true;

	public static void start(Context context){
		context.startActivity(new Intent(context, HomeMsgSeting.class));
	}
	/**
	 * 设置个推接口（静音时间段、推送开关）
	 * 
	 */
	public static void applyPushSettings(Context context) {
		// Works only from stored values with the same defaults as the screen, so it can run
		// without the activity. Unlike readPushSwitch and readSavedRange, it does not write the
		// defaults back.
		DataManager dm = DataManager.getInstance(context);
		PushManager pm = PushManager.getInstance();

		String stime = dm
				.getValue(KEY_NO_RECEIVE);

		// If saved value is empty, use the default value.
		if (TextUtils.isEmpty(stime)) {
			stime = DEFAULT_SILENT_TIME;
		}

		// A value without "-" or with non-numeric parts fails here with an array index or number
		// format exception.
		String[] times = stime.split("-");
		int startHour = Integer.valueOf(times[0]);
		int endHour = Integer.valueOf(times[1]);
		int length;
		// Length wraps past midnight: the default "22-7" gives 7 + (24 - 22) = 9 hours, "8-12"
		// gives 4, and equal hours give 0.
		if (startHour <= endHour)
			length = endHour - startHour;
		else
			length = endHour + (24 - startHour);
		// 设置不推送消息的时间段
		pm.setSilentTime(context, startHour, length);

		String strcommand = dm
				.getValue(KEY_IS_SWITCH);
		boolean isEnablePush = true;
		if (TextUtils.isEmpty(strcommand)) {
			strcommand = "1";
		}
		// An empty value counts as "1" (on); any other value turns push off.
		if (strcommand.equals("1"))
			isEnablePush = true;
		else
			isEnablePush = false;

		// 打开推送
		if (isEnablePush) {
			pm.turnOnPush(context);
		} else {
			// 关闭推送
			pm.turnOffPush(context);
		}

	}

	/**
	 * Builds the label; the end gets "次日" when it wraps past midnight. (22, 7) gives
	 * "每日22：00~次日7：00  ", with two trailing spaces.
	 */
	private String formatSilentRange(int startHour, int endHour) {
		String startDay = "每日", endDay;
		if (startHour <= endHour) {
			endDay = "每日";
		} else {
			endDay = "次日";
		}
		return startDay + startHour + "："
				+ "00~" + endDay + endHour
				+ "：" + "00  ";
	}

	private String formatSavedRange(String range) {
		String[] times = range.split("-");
		// split always returns at least one element, so a string without "-" takes the fixed
		// default label.
		if ((times == null) || (times.length <= 1)) {
			return "每日22：00~次日7：00";
		} else {
			return formatSilentRange(Integer.valueOf(times[0]),
					Integer.valueOf(times[1]));
		}
	}

	private void initViews() {
		TextView center = (TextView) findViewById(R.id.title_bar);
		center.setText("消息设置");

		titleBack = (TextView) this.findViewById(R.id.title_back);
		titleBack.setOnClickListener(this);

		switchImage = (ImageView) findViewById(R.id.iv_msg_switch);
		timeText = (TextView) findViewById(R.id.tv_time_sel);

		switchImage.setOnClickListener(new SwitchClickListener(this));
		timeText.setOnClickListener(new TimeClickListener(this));

		pickerView = LayoutInflater.from(this).inflate(
				R.layout.index_msg_time_picker_activity, null, false);
		timePicker = new PopupWindow(pickerView,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		timePicker.setBackgroundDrawable(new BitmapDrawable());

		List<String> timeList = new ArrayList<String>();
		// Entries "0" to "23" make each wheel index equal the hour, which is why getCurrentIndex
		// is used directly as an hour.
		for (int i = 0; i <= 23; i++) {
			timeList.add(i + "");
		}
		startWheel = (NumWheelView) pickerView.findViewById(R.id.pick_start);
		endWheel = (NumWheelView) pickerView.findViewById(R.id.pick_end);
		startWheel.setMeWheelNum(timeList);
		endWheel.setMeWheelNum(timeList);
		startWheel.setMeItemHeight(40);
		endWheel.setMeItemHeight(40);

		startWheel.setMeOnvalueChangeListener(this);
		endWheel.setMeOnvalueChangeListener(this);
		int line = 0xFF333333;
		endWheel.setMeCandidateLineColor(line);
		endWheel.setMeHorizontalLineColor(0xFFED0606);
		endWheel.setMeNowSelLineColor(0xFFED0606);
		startWheel.setMeCandidateLineColor(line);
		startWheel.setMeHorizontalLineColor(0xFFED0606);
		startWheel.setMeNowSelLineColor(0xFFED0606);
		endWheel.setMeHorizontalLineHeight(2);
		startWheel.setMeHorizontalLineHeight(2);

		// Must follow setMeWheelNum so the indexes fall in range; readSavedRange also sets
		// savedTime and saves the default if none is stored.
		String[] times = readSavedRange().split("-");
		endWheel.setMeCurrentIndex(Integer.valueOf(times[1]));
		startWheel.setMeCurrentIndex(Integer.valueOf(times[0]));
		endTitle = (TextView) pickerView.findViewById(R.id.tvEndTitle);
		startText = (TextView) pickerView
				.findViewById(R.id.tv_timePicker_title_start);
		endText = (TextView) pickerView.findViewById(R.id.tv_timePicker_title_end);
		startText.setText(times[0]);
		endText.setText(times[1]);

		dayButton1 = (ImageButton) pickerView.findViewById(R.id.ib_1);
		dayButton2 = (ImageButton) pickerView.findViewById(R.id.ib_2);
		dayButton3 = (ImageButton) pickerView.findViewById(R.id.ib_3);
		dayButton4 = (ImageButton) pickerView.findViewById(R.id.ib_4);
		dayButton1.setOnClickListener(this);
		dayButton2.setOnClickListener(this);
		dayButton3.setOnClickListener(this);
		dayButton4.setOnClickListener(this);

		cancelButton = (Button) pickerView.findViewById(R.id.bt_no);
		okButton = (Button) pickerView.findViewById(R.id.bt_ok);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	private void refreshSwitch() {
		pushEnabled = readPushSwitch();
		if (pushEnabled)
			switchImage.setImageResource(R.drawable.on);
		else
			switchImage.setImageResource(R.drawable.off);
		// Calls readSavedRange again, so savedTime is refreshed alongside the label.
		timeText.setText(formatSavedRange(readSavedRange()));
	}

	/**
	 * Never cleared, so each saveValues call receives every key put into it so far on this screen.
	 */
	HashMap<String, String> pendingSettings = new HashMap<String, String>();

	private boolean readPushSwitch() {
		boolean ret = true;
		String mIsSwitch = dataManager
				.getValue(KEY_IS_SWITCH);
		// A missing switch value is saved as "1", so push counts as on from then on.
		if (TextUtils.isEmpty(mIsSwitch)) {
			mIsSwitch = "1";
			pendingSettings.put(KEY_IS_SWITCH, mIsSwitch);
			dataManager.saveValues(pendingSettings);
		}
		if (mIsSwitch.equals("1"))
			ret = true;
		else
			ret = false;
		return ret;
	}

	private String readSavedRange() {
		savedTime = dataManager.getValue(KEY_NO_RECEIVE);

		if (TextUtils.isEmpty(savedTime)) {
			savedTime = DEFAULT_SILENT_TIME;
			pendingSettings.put(KEY_NO_RECEIVE,
					savedTime);
			dataManager.saveValues(pendingSettings);
		}

		Log.d("info", "读取到的保存时间" + savedTime);
		return savedTime;
	}

	/**
	 * Shows the selected index as the start or end hour in the picker titles.
	 */
	public void showWheelValue(int value, int pickId) {
		switch (pickId) {
		case R.id.pick_start:
			startText.setText(value + "");
			break;
		case R.id.pick_end:
			endText.setText(value + "");
			break;
		default:
			startText.setText(value + "");
			endText.setText(pickId + "");
			break;
		}
	}

	@Override
	public void onWheelChanged(NumWheelView wheel, List<String> wheelData,
			int oldId, int newId) {
		switch (wheel.getId()) {
		case R.id.pick_start:
			showWheelValue(newId, R.id.pick_start);
			break;
		case R.id.pick_end:
			showWheelValue(newId, R.id.pick_end);
			break;
		default:
			break;
		}

		// sInt holds the end wheel's index and eInt the start wheel's. If start <= end the end
		// title reads "每日"; start 22 with end 7 gives "次日".
		int sInt = endWheel.getCurrentIndex();
		int eInt = startWheel.getCurrentIndex();
		String day;
		if (eInt <= sInt) {
			day = "每日";
		} else {
			day = "次日";
		}
		endTitle.setText(day);
	}

	@Override
	protected void onInit() {
		super.onInit();
		// requestWindowFeature must come before setContentView; Android rejects it after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index_msg_set_activity);

		// Assigned before initViews because readSavedRange and readPushSwitch read from
		// dataManager.
		dataManager = DataManager.getInstance((Context) this);
		initHead();
		initViews();
		refreshSwitch();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.bt_no:
			timePicker.dismiss();
			break;
		case R.id.bt_ok:
			// Saves the wheels as "start-end" and updates the label. PushManager is only updated
			// later, in onPause or onSaveInstanceState.
			int endInt = endWheel.getCurrentIndex();
			int startInt = startWheel.getCurrentIndex();
			savedTime = startInt + "-" + endInt;
			pendingSettings.put(KEY_NO_RECEIVE,
					savedTime);
			dataManager.saveValues(pendingSettings);
			timeText.setText(formatSavedRange(savedTime));
			timePicker.dismiss();
			break;
		default:
			break;
		}

	}
	@Override
	protected void onPause() {
		// Pushes the current range and switch before the screen goes to the background.
		applySilentSettings();
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		applySilentSettings();
		super.onSaveInstanceState(outState);
	}

	public void applySilentSettings() {
		// Same wrap-around length as applyPushSettings, but it uses the in-memory savedTime and
		// pushEnabled.
		String[] times = savedTime.split("-");
		int startHour = Integer.valueOf(times[0]);
		int endHour = Integer.valueOf(times[1]);
		int length;
		if (startHour <= endHour)
			length = endHour - startHour;
		else
			length = endHour + (24 - startHour);
		PushManager pm = PushManager.getInstance();
		// 设置不推送消息的时间段
		pm.setSilentTime(this, startHour, length);

		// 打开推送
		if (pushEnabled)
			pm.turnOnPush(this);
		else
			// 关闭推送
			pm.turnOffPush(this);
	}
}
