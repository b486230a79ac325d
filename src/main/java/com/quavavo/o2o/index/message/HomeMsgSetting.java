package com.quavavo.o2o.index.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.widget.PickView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The quiet period is stored as "start-end" hours, e.g. "22-7", under the key noReceive; an end
 * below the start means the period runs into the next day.
 */
public class HomeMsgSetting extends HeadActivity implements View.OnClickListener, PickView.OnValueChangedListener {
    //首页消息设置
    private ImageView iv_msg_switch;
    private View time_selView;
    private boolean msgSwitch = true;
    private HashMap<String, String> param = new HashMap<String, String>();
    private TextView tv_time_sel;
    private String time_sel;
    private PopupWindow ppwin;
    private View vppwin;
    private PickView pick_start;
    private PickView pick_end;
    private TextView tvEndTitle;
    private TextView tv_timePicker_title_start;
    private TextView tv_timePicker_title_end;
    Button bt_no;
    Button bt_ok;
    private TextView title_back;

    public static void startActivity(Context content) {
        Intent intent = new Intent(content, HomeMsgSetting.class);
        content.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_msg_set_activity);
        dataManager = DataManager.getInstance(this);
        initBar();
        initView();
        initDisplay();
    }

    private void initView() {
        TextView title_bar = (TextView) findViewById(R.id.title_bar);
        title_bar.setText("消息设置");
        time_selView = findViewById(R.id.time_sel);
        title_back = (TextView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        iv_msg_switch = (ImageView) findViewById(R.id.iv_msg_switch);
        tv_time_sel = (TextView) findViewById(R.id.tv_time_sel);

        iv_msg_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgSwitch) {
                    iv_msg_switch.setImageResource(R.drawable.off);
                    setEnable(time_selView, false);
                } else {
                    iv_msg_switch.setImageResource(R.drawable.on);
                    setEnable(time_selView, true);
                }
                msgSwitch = !msgSwitch;
                String value = msgSwitch ? "1" : "0";
                HomeMsgSetting.this.param.put(Constants.PUSH_NOTIFICATION,
                        value);
                dataManager.saveTempData(param);
            }
        });

        tv_time_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                time_sel = dataManager.readTempData("noReceive");
                if (TextUtils.isEmpty(time_sel)) {
                    // Same "22-7" default as getNoReceiveTime, but not saved here. A stored value
                    // without "-" makes sp[1] throw.
                    time_sel = "22-7";
                }
                Log.d("info", time_sel + " 得到的默认时间");
                String[] sp = time_sel.split("-");
                int start = Integer.valueOf(sp[0]);
                int end = Integer.valueOf(sp[1]);
                // Labels the end hour: same day when start <= end, next day otherwise.
                String value = (start <= end) ? "每日" : "次日";
                tvEndTitle.setText(value);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                ppwin.showAtLocation(vppwin, Gravity.CENTER, 0, 0);
            }
        });

        //时间选择器
        vppwin = LayoutInflater.from(this).inflate(R.layout.index_msg_time_picker_activity, null, false);
        ppwin = new PopupWindow(vppwin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so taps outside the popup and back presses dismiss it.
        ppwin.setBackgroundDrawable(new BitmapDrawable());
        ArrayList<String> list = new ArrayList<String>();
        // Picker values are hour strings "0".."23", so a selected position equals its hour.
        for (int i = 0; i < 24; i++) {
            list.add(i + "");
        }
        pick_start = (PickView) vppwin.findViewById(R.id.pick_start);
        pick_end = (PickView) vppwin.findViewById(R.id.pick_end);
        pick_start.setValues(list);
        pick_end.setValues(list);
        pick_start.setOnValueChangedListener(this);
        pick_end.setOnValueChangedListener(this);

        String default_time = getNoReceiveTime();
        String argument[] = default_time.split("-");
        if (argument != null && argument.length == 2) {
            // Positions are taken straight from the stored hours, which must lie in 0..23.
            pick_end.setSelectedPosition(Integer.valueOf(argument[1]));
            pick_start.setSelectedPosition(Integer.valueOf(argument[0]));
        }
        tvEndTitle = (TextView) vppwin.findViewById(R.id.pick_title);
        tv_timePicker_title_start = (TextView) vppwin.findViewById(R.id.pick_title_start);
        tv_timePicker_title_end = (TextView) vppwin.findViewById(R.id.pick_title_end);
        // Titles come from argument[0] and argument[1] outside the length check, so a malformed
        // stored value throws here.
        tv_timePicker_title_start.setText(argument[0] + ":00");
        tv_timePicker_title_end.setText(argument[1] + ":00");
        bt_no = (Button) vppwin.findViewById(R.id.bt_no);
        bt_ok = (Button) vppwin.findViewById(R.id.bt_ok);
        bt_no.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
    }

    /**
     * Recurses into groups, so only leaf views get enabled or disabled; the group itself keeps its
     * state.
     */
    private void setEnable(View view, boolean enable) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup vp = (ViewGroup) view;
                for (int i = 0; i < vp.getChildCount(); i++) {
                    View child = vp.getChildAt(i);
                    setEnable(child, enable);
                }
            } else {
                view.setEnabled(enable);
            }
        }
    }

    private void initDisplay() {
        msgSwitch = dataManager.canPushMessage();
        if (msgSwitch) {
            iv_msg_switch.setImageResource(R.drawable.on);
            setEnable(time_selView, true);
        } else {
            iv_msg_switch.setImageResource(R.drawable.off);
            setEnable(time_selView, false);
        }
        String underString = getNoReceiveTime();
        tv_time_sel.setText(formatDisplayTime(underString));
    }

    private String getNoReceiveTime() {
        time_sel = dataManager.readTempData("noReceive");
        if (TextUtils.isEmpty(time_sel)) {
            time_sel = "22-7";
            param.put("noReceive",
                    "22-7");
            dataManager.saveTempData(param);
        }
        Log.d("info", "读取到的保存时间" + time_sel);
        return time_sel;
    }

    private String formatDisplayTime(String time_sel) {
        String[] split = time_sel.split("-");
        // With no "-" the default text is shown. Non-numeric parts still throw in Integer.valueOf.
        if (split == null || split.length <= 1) {
            return "每日22:00~次日7:00";
        }
        return formatDisplayTime(Integer.valueOf(split[0]),
                Integer.valueOf(split[1]));
    }

    /**
     * e.g. 22,7 gives "每日22:00~次日7:00  ", and 8,20 gives "每日8:00~每日20:00  ". The two trailing
     * spaces are part of the text.
     */
    private String formatDisplayTime(int start, int end) {
        return "每日" + start + ":00~"
                + ((start <= end) ? "每日" : "次日") + end
                + ":00  ";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_ok:
                int end_int = pick_end.getSelectedPosition();
                int start_int = pick_start.getSelectedPosition();
                time_sel = start_int + "-" + end_int;
                param.put("noReceive", time_sel);
                dataManager.saveTempData(param);
                tv_time_sel.setText(formatDisplayTime(time_sel));
            // bt_ok deliberately falls through so that saving also closes the popup.
            case R.id.bt_no:
                ppwin.dismiss();
                break;
            default:
                break;
        }
    }

    public void setTitleTime(String data, int viewid) {
        // Pads one-digit hours, so "7" becomes "07:00"; an empty value becomes "0:00".
        if (TextUtils.isEmpty(data) || data.length() == 1) {
            data = "0" + data;
        }
        switch (viewid) {
            case R.id.pick_start:
                tv_timePicker_title_start.setText(data + ":00");
                break;
            case R.id.pick_end:
                tv_timePicker_title_end.setText(data + ":00");
                break;
            default:
                tv_timePicker_title_start.setText(data + ":00");
                // In the default case the end title shows the raw view id.
                tv_timePicker_title_end.setText(viewid + "");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onPause() {
        // Applies the silent time and push switch to Getui whenever the screen is left or its
        // state is saved.
        setGeTui();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        setGeTui();
        super.onSaveInstanceState(outState);
    }

    public void setGeTui() {
        String[] split = time_sel.split("-");
        int start = Integer.valueOf(split[0]);
        int end = Integer.valueOf(split[1]);
        // The silent length in hours, wrapping past midnight: 22-7 gives 24-22+7 = 9, and 8-20
        // gives 12. Equal hours give 0.
        int value = (start <= end) ? (end - start) : (24 - start + end);
        PushManager push = PushManager.getInstance();
        push.setSilentTime(this, start, value);
        if (msgSwitch) {
            push.turnOnPush(this);
        } else {
            push.turnOffPush(this);
        }
    }

    public static void defaultGetuiSet(Context context) {
        DataManager dataManager = DataManager.getInstance();
        PushManager push = PushManager.getInstance();
        String underString;
        if (TextUtils.isEmpty(dataManager.readTempData("noReceive"))) {
            underString = "22-7";
        } else {
            underString = dataManager.readTempData("noReceive");
        }
        String split[] = underString.split("-");
        int start = Integer.valueOf(split[0]);
        int end = Integer.valueOf(split[1]);
        int duration = (start <= end) ? (end - start) : (24 - start + end);
        push.setSilentTime(context, start, duration);
        String s = dataManager.readTempData(Constants.PUSH_NOTIFICATION);
        // A missing setting counts as push on; only an exact "1" keeps it on otherwise.
        boolean pushOn = TextUtils.isEmpty(s) ? true : s.equals("1") ? true : false;
        if (pushOn) {
            push.turnOnPush(context);
        } else {
            push.turnOffPush(context);
        }
    }

    @Override
    public void onValueChanged(PickView view, ArrayList<String> values, int oldValue, int newValue) {
        switch (view.getId()) {
            case R.id.pick_start:
                setTitleTime(values.get(newValue), R.id.pick_start);
                break;
            case R.id.pick_end:
                setTitleTime(values.get(newValue), R.id.pick_end);
                break;
            default:
                break;
        }

        // Both selections are read again, because either picker can make the period cross
        // midnight.
        int end_int = pick_end.getSelectedPosition();
        int start_int = pick_start.getSelectedPosition();
        String title = (start_int <= end_int) ? "每日" : "次日";
        tvEndTitle.setText(title);
    }
}
