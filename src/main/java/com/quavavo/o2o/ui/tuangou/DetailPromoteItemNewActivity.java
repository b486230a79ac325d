package com.quavavo.o2o.ui.tuangou;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.network.microvolley.VolleyError;
import com.selsavex.o2o.imageloader.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.dialog.ShowDialog;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.listener.ShowDialogListener;
import com.quavavo.o2o.model.CallbackMethod;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.Promotion;
import com.quavavo.o2o.model.PromotionPrivilegeBean;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.ui.login.SignInActivity;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.EditUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 促销方案详情页面【新】
 */

public class DetailPromoteItemNewActivity extends HeadActivity {
	private Button btnConvention;
	private TextView title, time, detailContent, head;
	private ImageView detailLogo;
	private String shopName;
	private PromotionPrivilegeBean tuangouBean;
	private Promotion promotion;
	private long mDay, mHour, mMin, mS;
	private LinearLayout isshow;
	private EditText edit;
	private final SimpleDateFormat sdfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {

			// The countdown stops when all four fields reach zero. The button is then hidden and
			// nothing more is posted, which ends the loop.
			if (mDay == 0 && mHour == 0 && mMin == 0 && mS == 0) {
				time.setText("剩余时间:" + mDay + "天" + mHour + "小时" + mMin + "分" + mS
						+ "秒");
				btnConvention.setVisibility(View.GONE);

			} else {

				// Borrowing happens when seconds hit zero. The minute drops and mS is set to 60,
				// so the mS-- below shows 59. If minutes go below zero, an hour is borrowed in the
				// same way (59 minutes), and likewise a day (23 hours).
				if (mS == 0) {
					if (mMin != -2) {
						mMin--;
						mS = 60;
					}
					if (mMin == -1) {
						if (mHour != -2) {
							mHour--;
							mMin = 59;
						}
						if (mHour == -1) {
							if (mDay != -1) {
								mDay--;
								mHour = 23;
							}

						}

					}

				}

				mS--;
				time.setText("剩余时间:" + mDay + "天" + mHour + "小时" + mMin + "分"
						+ mS + "秒");

				// Schedules the next tick, about one second later, on the same handler.
				handler.postDelayed(this, 1000);
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_promote_item_new);
		initView();
		initData();

	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private void initView() {
		detailLogo = (ImageView) findViewById(R.id.detailPromoteItemLogo);

		title = (TextView) findViewById(R.id.detailPromoteItemTitle);
		time = (TextView) findViewById(R.id.detailPromoteItemTime);
		head = (TextView) findViewById(R.id.detail_promoteitem_content_head);
		detailContent = (TextView) findViewById(R.id.detailPromoteItemContent);
		edit = (EditText) findViewById(R.id.detail_promote_item_edit);
		btnConvention = (Button) findViewById(R.id.detailPromoteItemCBtn);
		isshow = (LinearLayout) findViewById(R.id.isshow);

		initBar();
		titleBar.setText("促销方案详情");

		titleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				finish();

			}
		});
		btnConvention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);

				// The branch depends on the label set in initData. "马上预约" is used only for the
				// "supplement" type. Changing either string without the other sends that type down
				// the payment path.
				if (((TextView) v).getText().equals("马上预约")) {
					String photo = dataManager.applyPhoto();
					showDialog(shopName, photo);
				} else {
					confirmOrder(tuangouBean);
				}

			}
		});

	}

	/**
	 * 从传过来的View中跳转页面，需要取出来，放在promotion对象里
	 */
	protected void initData() {
		promotion = new Promotion();

		// The page's ids come from the query string of the "quavavo_webview_url" extra. Uri.parse
		// throws if that extra is missing.
		Uri uri = Uri.parse(getIntent().getStringExtra("quavavo_webview_url"));

		promotion.setActions_id(uri.getQueryParameter("actionsId"));
		promotion.setShop_id(uri.getQueryParameter("shopId"));
		promotion.setPromotion_id(uri.getQueryParameter("promotionId"));
		promotion.setPromotion_type(getIntent().getStringExtra("stringValue"));

		// Only "supplement" gets the booking button and a hidden comment area. Every other type,
		// including null, gets the payment flow.
		if ("supplement".equals(promotion.getPromotion_type())) {
			btnConvention.setText("马上预约");
			isshow.setVisibility(View.GONE);
			head.setText("团购下订详情");
		} else {
			head.setText("砍价补订详情");
			btnConvention.setText("确认支付");
		}
		// Fetches the rest of the promotion. The countdown, logo and shop name fill in only when
		// the response arrives.
		callback();
		// 访问服务器，获取其他信息

	}

	public void callback() {

		JSONObject obj = new JSONObject();
		try {
			if (promotion != null) {
				// This shopName is a fallback for the dialog title. It is replaced once the
				// response carries a shop name.
				shopName = promotion.getShop_name();
				obj.put("actions_id", promotion.getActions_id());
				obj.put("shop_id", promotion.getShop_id());
				obj.put("promotion_id", promotion.getPromotion_id());
			}
		} catch (Exception e) {

			e.printStackTrace();

		}

		CallbackMethod method = new CallbackMethod() {

			@Override
			public void method(JSONObject result) {
				try {
					JSONObject res = result.getJSONObject("msg_plaintext");
					if (res != null) {
						tuangouBean = JSON.parseObject(
								res.getString("result"),
								PromotionPrivilegeBean.class);
						ImageLoader
								.loadFitImage(getActivity(),
										tuangouBean.getLogo(), detailLogo,
										R.drawable.ic_default);
						// The price effect time is also the base for autoCancelTime when an order
						// is confirmed.
						initCountTime(tuangouBean.getPrice_effect_time());

						if (tuangouBean.getShop_name() != null) {
							shopName = tuangouBean.getShop_name();
							title.setVisibility(View.VISIBLE);
							title.setText(shopName);
						}

						if (tuangouBean.getRemark() != null) {
							detailContent.setText(tuangouBean.getRemark());
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		dataManager.getSignCallBack(this, dataManager,
				"tg/getPromotionInfoById", obj, method, true);
	}

	private void confirmOrder(PromotionPrivilegeBean tuangouBean) {

		try {

			String sessionid = dataManager.readTempData("sessionid");
			// Without a session the user is sent to sign in. onActivityResult then retries the
			// order.
			if (sessionid == null || sessionid.length() == 0) {
				startActivityForResult(new Intent(this, SignInActivity.class),
						20);
			} else {

				JSONObject param = new JSONObject();
				param.put("appid", 310);
				param.put("actId", tuangouBean.getActions_id());
				param.put("actName", tuangouBean.getActions_name());
				param.put(
						"areaflag",
						"other".equals(dataManager.readCityTag()) ? "shanghai"
								: dataManager.readCityTag());
				param.put("channelId", "1");

				// The value is 100 minus the pay rate, or "0" when the rate is zero or negative.
				// For example, a rate of 3 gives "97".
				param.put("discountOnThousand", 100 - tuangouBean.getQjpay_rate() >= 100 ? "0" : (100 - tuangouBean.getQjpay_rate()) + "");
				param.put("jifenRate", tuangouBean.getJifen_rate());
				param.put("shopId", tuangouBean.getShop_id());
				param.put("dingjinAmount", "5000");
				param.put("shopName", tuangouBean.getShop_name());

				// A blank comment is left out of the request rather than sent as an empty string.
				if (!edit.getText().toString().equals("")) {
					param.put("userComment", edit.getText().toString());
				}

				if (tuangouBean.getRemark() != null && !tuangouBean.getRemark().equals("")) {
					param.put("saleNames", tuangouBean.getRemark());
				}

				// The effect time is formatted and parsed back through sdfFormat so it can be
				// moved one day ahead. The auto-cancel time is therefore one day after the price
				// effect time.
				String timeString = DateUtil.getFormatDate(sdfFormat,
						tuangouBean.getPrice_effect_time() + "");
				Date date = sdfFormat.parse(timeString);
				String string = sdfFormat.format(DataManager
						.addDateOneDay(date));
				param.put("autoCancelTime", string);
				param.put("userMobile", dataManager.readTempData("mobile"));
				param.put("sourceEntry", AppUtil.getAppInfo(this));

				Service.encodeservice(this, dataManager,
						"order/saveAppBargainOrder",
						NBSJSONObjectInstrumentation.toString(param),new DefaultListener() {

							@Override
							public void onResponse(JSONObject response) {
								super.onResponse(response);
								try {

									JSONObject obj = response
											.getJSONObject("msg_encrypted");
									// Only status "200" continues to the cashier page. Other
									// statuses show a toast only for the missing-wallet message
									// and are otherwise silent.
									if (obj.getString("statusCode")
											.equals("200")) {

										JSONObject orderIdObj = obj
												.getJSONObject("result");

										HashMap<String, String> params = new HashMap<String, String>();
										params.put("appkey",
												Service.AUTH.getAppkey());
										params.put("deviceid",
												Service.AUTH.getDeviceid());
										params.put("sessionid",
												Service.AUTH.getSessionid());
										params.put("userid", dataManager
												.readTempData("id"));

										// The voucher number is the new order id with "-1"
										// appended.
										params.put("sourceVoucherNo",
												orderIdObj
														.getString("orderId")
														+ "-1");
										params.put("source", "200000010000");
										params.put("memberType", "1");
										params.put("merchantName", "齐家订单");
										// The cashier URL is built from the session values and the
										// order voucher, then opened in PayWebViewActivity.
										String payWebViewUrl = Service
												.service(
														params,
														"http://cashier-wap.qijiapay.com/cashier-wap/cashier/somePay.htm");
										
										Bundle bundle = new Bundle();
										bundle.putString("payUrl", payWebViewUrl);
										
										openActivity(PayWebViewActivity.class,
												bundle);

									} else {

										if (obj.getString("msg")
												.startsWith("MEMBER_ID_NOT_EXIST")) {
											dataManager.showToast("此商家还没开通钱包",
													false);
										}

									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toaster.show("下订失败", -100);
								}
							}

							@Override
							public void onError(ErrorCode error) {
								super.onError(error);
								if (error != null) {
									Toaster.show("下订失败", error.getErrorCode());
								} else {

									Toaster.show("下订失败", -102);
								}
							}

							@Override
							public void onErrorResponse(VolleyError volleyError) {
								super.onErrorResponse(volleyError);
								if (volleyError != null
										&& volleyError.networkResponse != null) {
									Toaster.show("下订失败",
											volleyError.networkResponse.statusCode);
								} else {
									Toaster.show("下订失败", -102);
								}
							}
						}, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toaster.show("下订失败", -100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK result, not only the request code 20 used for sign-in, repeats
		// confirmOrder with the bean already loaded.
		if (resultCode == RESULT_OK) {
			confirmOrder(tuangouBean);

		}
	}

	/**
	 * 预定弹窗
	 * 
	 * @param shopName
	 */

	private void showDialog(String shopName, String phoneNumber) {

		// shopName优惠方案预约
		String title = shopName + "优惠方案预约";

		ShowDialog.showDetailDialog(this, title, phoneNumber,
				new ShowDialogListener() {

					@Override
					public void setEditTextAction(EditText editText) {
						super.setEditTextAction(editText);
						// An empty or malformed number stops here, and nothing is sent.
						String phoneStr = editText.getText().toString();
						if (phoneStr.equals("")) {
							dataManager.showToast("请输入手机号", false);
							return;
						} else if (!EditUtil.checkNumber(phoneStr)) {
							dataManager.showToast("请输入正确的手机号", false);
							return;
						}
						// 提交
						if (NetUtil.checkNet(DetailPromoteItemNewActivity.this)) {
							submitRequest(phoneStr);
						} else {
							dataManager.showToast("网络异常", false);
						}
					}
				});

	}

	/**
	 * 弹窗后提交 shopId -- 商铺ID mobile -- 手机号码 areaFlag -- 城市标识
	 * 
	 * @param phoneNumber
	 */
	private void submitRequest(final String phoneNumber) {

		JSONObject obj = new JSONObject();
		try {
			obj.put("appid", 310);
			// The shop id comes from the loaded bean, so booking needs callback's response to have
			// arrived first.
			obj.put("shopId", tuangouBean.getShop_id());
			obj.put("userMobile", phoneNumber);
			obj.put("areaflag", dataManager.readCityTag());
			obj.put("sourceEntry", AppUtil.getAppInfo(this));

			Service.encodeservice(this, dataManager, "order/savePreOrder",
					NBSJSONObjectInstrumentation.toString(obj),new DefaultListener() {
						@Override
						public void onResponse(JSONObject response) {
							super.onResponse(response);
							try {
								JSONObject obj = response
										.getJSONObject("msg_encrypted");
								int code = obj.getInt("statusCode");
								if (code == 200) {
									// On success the number is saved under "photo". This is the
									// key applyPhoto reads to prefill the next booking dialog.
									HashMap<String, String> param = new HashMap<String, String>();
									param.put("photo", phoneNumber);
									dataManager.saveTempData(param);
									dataManager.showToast("预约成功!", true);
									param.clear();
								} else {
									Toaster.show("预约失败!", code);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toaster.show("预约失败!", -100);
							}
						}

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							super.onErrorResponse(volleyError);
							if (volleyError != null
									&& volleyError.networkResponse != null) {
								Toaster.show("预约失败!",
										volleyError.networkResponse.statusCode);
							} else {
								Toaster.show("预约失败!", -103);
							}
						}

						@Override
						public void onError(ErrorCode error) {
							super.onError(error);
							if (error != null) {
								Toaster.show("预约失败!", -102);
							} else {
								Toaster.show("预约失败!", -103);
							}
						}
					}, true);
		} catch (Throwable throwable) {
			// JSON building errors map to -103. Anything else maps to the generic -10000.
			if (throwable instanceof JSONException) {
				Toaster.show("预约失败!", -103);
			} else {
				// -10000仅为未知错误
				Toaster.show("预约失败!", -10000);
			}
		}
	}

	/**
	 * Takes the end time in seconds since the epoch, converts it to milliseconds and splits what
	 * is left of it into days, hours, minutes and seconds for the countdown. For example, 90061000
	 * ms remaining gives 1 day, 1 hour, 1 minute and 1 second.
	 */
	private void initCountTime(long countTime) {
		long begin_time = new Date().getTime();
		long end_time_second = countTime * 1000;

		long count_down_time = end_time_second - begin_time;

		// If the end time has already passed, the counter shows zeros and the button is hidden
		// without starting the timer. The timer only ever starts from this method.
		if (count_down_time > 0) {
			long mdayl = Long.parseLong("86400000");
			long dhousl = Long.parseLong("3600000");
			long dminl = Long.parseLong("60000");
			long dsl = Long.parseLong("1000");

			mDay = count_down_time / mdayl;
			mHour = (count_down_time % mdayl) / dhousl;
			mMin = (count_down_time % mdayl % dhousl) / dminl;
			mS = (count_down_time % mdayl % dhousl % dminl) / dsl;

			System.out.println(mDay + "天" + mHour + "小时" + mMin + "分" + mS + "秒");

			// count_down_time is positive in this branch, so each part is already non-negative and
			// abs leaves it unchanged.
			mDay = Math.abs(mDay);
			mHour = Math.abs(mHour);
			mMin = Math.abs(mMin);
			mS = Math.abs(mS);

			// The first tick comes one second later. After that, the runnable schedules itself
			// again.
			handler.postDelayed(runnable, 1000);

		} else {
			time.setText("剩余时间:0天0小时0分0秒");
			btnConvention.setVisibility(View.GONE);

		}
	}

}
