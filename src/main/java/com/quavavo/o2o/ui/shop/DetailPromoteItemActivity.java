package com.quavavo.o2o.ui.shop;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.network.microvolley.VolleyError;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.dialog.ShowDialog;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.EditUtil;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 优惠方案明细
 */

public class DetailPromoteItemActivity extends HeadActivity {
    /**
     * Parsed from the "shop_id" string of the promotion JSON; sent as shopId when a booking is
     * submitted.
     */
    private int shopId;
    private String shopName = "";
    private String promtotion_description = "";
    private String oldPhoneNumber = "";
    private long couponTime;
    private long mDay, mHour, mMin, mS;
    private TextView title;
    private TextView day;
    private TextView hour;
    private TextView min;
    private TextView second;
    private TextView detailContent;
    private ImageView detailLogo;
    private Button btnConvention;// 预约
    private TextView tvLeft;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_promote_item);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * 视图控件初始化
     */
    private void initView() {
        tvLeft = (TextView) findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_bar);
        title = (TextView) findViewById(R.id.detailPromoteItemTitle);
        day = (TextView) findViewById(R.id.detailPromoteItemDay);
        hour = (TextView) findViewById(R.id.detailPromoteItemHours);
        min = (TextView) findViewById(R.id.detailPromoteItemMinutes);
        second = (TextView) findViewById(R.id.detailPromoteItemSeconds);
        detailLogo = (ImageView) findViewById(R.id.detailPromoteItemLogo);
        detailContent = (TextView) findViewById(R.id.detailPromoteItemContent);
        btnConvention = (Button) findViewById(R.id.detailPromoteItemCBtn);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // 数据请求
        requestData();
        // 设置标题栏标题
        tvTitle.setText("优惠方案详情");
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 预约点击监听器
        btnConvention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String photo = dataManager.readTempData("photo");
                showDialog(shopName, photo);
            }
        });
    }

    /**
     * 数据请求
     */
    private void requestData() {
        String promotion_result = getIntent().getStringExtra("promotion_result");
        String logoUrl = getIntent().getStringExtra("logo");

        JSONObject promotion_resultObj;
        try {
            // A null or malformed "promotion_result" extra throws JSONException here and is only
            // logged, so shopName and the description keep their empty defaults.
            promotion_resultObj = new JSONObject(promotion_result);
            shopId = Integer.parseInt(promotion_resultObj.getString("shop_id"));
            shopName = promotion_resultObj.getString("shop_name");
            promtotion_description = promotion_resultObj.getString("promtotion_description");
            // The "validity" string is read as epoch milliseconds and compared against the current
            // wall-clock time in initCountTime.
            couponTime = Long.parseLong(promotion_resultObj.getString("validity"));
            // The countdown starts only if every field above parsed; a JSONException on an earlier
            // field skips it and leaves the button visible with no timer.
            initCountTime();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        // 异步加载商铺logo
        ImageLoader.loadFitXImage(this, logoUrl, detailLogo, 0, 0, null);

        // 通过主线程消息队列设置标题和内容
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                title.setText(shopName);
                detailContent.setText(promtotion_description);
            }
        }, 0);
    }

    /**
     * describe:弹出电话输入框
     */
    private void showDialog(String shopName, String photo) {
        String title = (shopName + "优惠方案预约");
        ShowDialog.showDetailDialog(DetailPromoteItemActivity.this, title, photo,
                new ShowDialogListener() {

                    @Override
                    public void setEditTextAction(EditText editText) {
                        super.setEditTextAction(editText);
                        final String phoneStr = editText.getText().toString();
                        // Checks run in order: empty input, then format, then connectivity; only
                        // input passing all three reaches submitRequest.
                        if (phoneStr.equals("")) {
                            Toaster.show("请输入手机号");
                        } else {
                            if (!EditUtil.checkNumber(phoneStr)) {
                                Toaster.show("请输入正确的手机号");
                            } else {
                                if (NetUtil.checkNet(DetailPromoteItemActivity.this)) {
                                    submitRequest(phoneStr);
                                } else {
                                    dataManager.showToast("网络异常", false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 发送请求
     */
    private void submitRequest(final String phoneNumber) {
        JSONObject param = new JSONObject();
        try {
            param.put("appid", 310);
            param.put("shopId", shopId);
            param.put("userMobile", phoneNumber);
            param.put("areaflag", dataManager.readCityTag());
            param.put("sourceEntry", AppUtil.getAppInfo(DetailPromoteItemActivity.this));
            Service.encodeservice(DetailPromoteItemActivity.this, dataManager, "order/savePreOrder", param.toString(), new DefaultListener() {
                @Override
                public void onResponse(JSONObject response) {
                    super.onResponse(response);
                    System.out.println(response);
                    try {
                        JSONObject temp = response.getJSONObject("msg_encrypted");
                        int result = temp.getInt("statusCode");
                        // Only statusCode 200 inside "msg_encrypted" counts as success; any other
                        // code shows the failure toast, and a missing key falls to the
                        // JSONException branch.
                        if (result == 200) {
                            HashMap<String, String> phoneNumberparam = new HashMap<>();
                            phoneNumberparam.put("photo", phoneNumber);
                            // A successful booking stores the entered number under "photo" in temp
                            // data; the booking button reads its prefilled number through
                            // applyPhoto.
                            dataManager.saveTempData(phoneNumberparam);
                            dataManager.showToast("预约成功!", true);
                            phoneNumberparam.clear();
                        } else {
                            dataManager.showToast("预约失败!", true);
                        }
                    } catch (JSONException e) {
                        System.out.println("--------JSONException--------------------");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError arg0) {
                    super.onErrorResponse(arg0);
                    dataManager.showToast("请求错误", false);
                }

                @Override
                public void onError(ErrorCode error) {
                    super.onError(error);
                    dataManager.showToast("请求错误", false);
                }
            },true);
        } catch (Throwable tx) {
            if (tx instanceof JSONException) {
                dataManager.showToast(R.string.json_exception, false);
            }
            if (tx instanceof Exception) {
                dataManager.showToast("Exception " + tx.getMessage(), false);
            }
            if (tx instanceof Error) {
                dataManager.showToast("Error " + tx.getMessage(), false);
            }
        }
    }

    Handler handler = new Handler();

    /**
     * Runs once a second while the countdown is above zero. It re-posts itself until all four
     * fields reach zero, then hides the booking button and stops.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {


            if (mDay == 0 && mHour == 0 && mMin == 0 && mS == 0) {
                day.setText(mDay + "");
                hour.setText(mHour + "");
                min.setText(mMin + "");
                second.setText(mS + "");
                btnConvention.setVisibility(View.GONE);
            } else {
                day.setText(mDay + "");
                hour.setText(mHour + "");
                min.setText(mMin + "");
                // When seconds reach zero, borrow one minute and reset seconds to 60. The
                // decrement below then shows 59. For example, 0 h 1 m 0 s becomes 0 h 0 m 59 s.
                if (mS == 0) {
                    if (mMin != -2) {
                        mMin--;
                        min.setText(mMin + "");
                        mS = 60;
                    }
                    // A minute counter of -1 means the borrow ran out of minutes, so one hour is
                    // borrowed and minutes become 59. The hour-to-day borrow below follows the
                    // same pattern.
                    if (mMin == -1) {
                        if (mHour != -2) {
                            mHour--;
                            hour.setText(mHour + "");
                            mMin = 59;
                        }
                        if (mHour == -1) {
                            if (mDay != -1) {
                                mDay--;
                                day.setText(mDay + "");
                                mHour = 23;
                            }
                        }

                    }
                }
                mS -= 1;

                second.setText(mS + "");
                // Re-posted only in this branch, so once the countdown hits zero nothing keeps the
                // handler alive.
                handler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * describe:倒计时
     */
    private void initCountTime() {
        long currentTime = new Date().getTime();
        // dis is the time left in ms. Zero or negative shows all zeros and hides the booking
        // button at once.
        long dis = couponTime - currentTime;
        if (dis > 0) {
            long day = Long.parseLong("86400000");
            long hours = Long.parseLong("3600000");
            long minute = Long.parseLong("60000");
            long s = Long.parseLong("1000");
            long date = dis;
            // Splits dis into d/h/m/s. For example, 90061000 ms gives 1 day, 1 hour, 1 minute, 1
            // second.
            mDay = date / day;
            mHour = (date % day) / hours;
            mMin = (date % day % hours) / minute;
            mS = (date % day % hours % minute) / s;
            System.out.println(mDay + "天" + mHour + "小时" + mMin + "分" + mS + "秒");
            // dis is positive in this branch, so each quotient is already non-negative and abs
            // leaves it unchanged.
            mDay = Math.abs(mDay);
            mHour = Math.abs(mHour);
            mMin = Math.abs(mMin);
            mS = Math.abs(mS);
            // The first tick is one second later, so the fields stay at their layout values until
            // then.
            handler.postDelayed(runnable, 1000);
        } else {
            day.setText("0");
            hour.setText("0");
            min.setText("0");
            second.setText("0");
            btnConvention.setVisibility(View.GONE);
        }
    }
}
