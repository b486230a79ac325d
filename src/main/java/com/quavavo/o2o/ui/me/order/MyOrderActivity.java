package com.quavavo.o2o.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.order.CriticalOrderAdapter;
import com.quavavo.o2o.adapter.order.OrderAdapter;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.util.DateFormatter;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.listener.OnGridMoreListener;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.listview.MyXListView;
import com.quavavo.o2o.log.StatLog;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.Order;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.OrderCritical;
import com.quavavo.o2o.model.order.OrderService;
import com.quavavo.o2o.common.util.NetUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends BaseOrderActivity implements OnGridMoreListener, MyXListView.XListViewListener {

	public static final String TAG = "MyOrderActivity";

	private MyXListView orderListView;
	private LinearLayout emptyLayout;
	private TextView emptyText;
	private RadioGroup tabGroup;
	private RadioButton rbAll;//全部
	private RadioButton rbToBePaid;//待付款
	private RadioButton rbToBeShipped;//待发货
	private RadioButton rbToBeReceived;//待收货
	private RadioButton rbToBeEvaluated;//待评价

	private final int pageSize = 10;
	private int page = 1;
	private int totalCount;
	private Boolean loading = false;
	private boolean refreshing = false;
	private boolean isReviewTab = false;//是否是待评价的Tab
	private boolean filterEnabled = false;//是否设置订单环节读取过滤
	private int requestSeq = 0;

	private List<Order> orders;
	private List<OrderCritical> orderCriticals;//用于评价的简单订单
	private OrderAdapter orderAdapter;
	private CriticalOrderAdapter criticalOrderAdapter;
	private String processStatusId = "";
	private String processStatusIds = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_list);

		initBar();

		Intent intent = getIntent();
		int tab = intent.getIntExtra("TYPE", 0);
		initViews(tab);
		initAdapters();

		loadOrders();
	}

	private void initViews(int tab) {
		titleBar.setText("我的订单");

		tabGroup = (RadioGroup) findViewById(R.id.my_order_rg);
		rbAll = (RadioButton) findViewById(R.id.my_order_rb_0);
		rbToBePaid = (RadioButton) findViewById(R.id.my_order_rb_1);
		rbToBeShipped = (RadioButton) findViewById(R.id.my_order_rb_2);
		rbToBeReceived = (RadioButton) findViewById(R.id.my_order_rb_3);
		rbToBeEvaluated = (RadioButton) findViewById(R.id.my_order_rb_4);

		orderListView = (MyXListView) findViewById(R.id.my_order_list);
		emptyLayout = (LinearLayout) findViewById(R.id.notfound);
		emptyText = (TextView) findViewById(R.id.notFoundMassage);

		orderListView.setPullLoadEnable(false);
		orderListView.setXListViewListener(this);
		orderListView.setPullLoadEnable(false);
		//订单项点击
		orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(isReviewTab){
					// Positions from the list view count one leading row before the first order,
					// so the data index is position - 1. openOrderAt receives an adapter index and
					// uses it directly.
					String orderGroupId = orderCriticals.get(position - 1).getOrderGroupId();
					openOrderDetail(orderGroupId);
				}else{
					String orderGroupId = orders.get(position - 1).getOrderId();
					openOrderDetail(orderGroupId);
				}
			}
		});

		//选择分类
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				System.gc();
				switch (id) {
				case R.id.my_order_rb_0:
					filterEnabled = false;
					isReviewTab = false;
					processStatusId = "";
					processStatusIds = "";
					reload();
					StatLog.trackUserAction(StatLog.Stat.ORDERALL,"listBtn");
					break;
				case R.id.my_order_rb_1:
					filterEnabled = true;
					isReviewTab = false;
					processStatusId = "";
					processStatusIds = "20,21,41";

					reload();
					StatLog.trackUserAction(StatLog.Stat.TOBEPAID,"listBtn");
					break;
				case R.id.my_order_rb_2:
					filterEnabled = true;
					isReviewTab = false;
					processStatusId = "51";
					processStatusIds = "";
					reload();
					StatLog.trackUserAction(StatLog.Stat.TOBESHIPPED,"listBtn");
					break;
				case R.id.my_order_rb_3:
					filterEnabled = true;
					isReviewTab = false;
					processStatusId = "";
					processStatusIds = "71,81";
					reload();
					StatLog.trackUserAction(StatLog.Stat.TOBERECEIVING,"listBtn");
					break;
				case R.id.my_order_rb_4:
					filterEnabled = true;
					isReviewTab = true;
					reload();
					StatLog.trackUserAction(StatLog.Stat.TOBEEVALUATED,"listBtn");
					break;
				default:
					break;
				}
			}
		});

		// This selects the starting tab from the "TYPE" extra; values outside 0..4 fall back to
		// the "all" tab. Calling setChecked can also fire the tab listener, so each case sets the
		// same filter fields that listener sets.
		switch (tab) {

		case 0:
			rbAll.setChecked(true);
			filterEnabled = false;
			isReviewTab = false;
			processStatusId = "";
			processStatusIds = "";
			reload();
			StatLog.trackUserAction(StatLog.Stat.ORDERALL,"myQJiaBtn");
			break;
		case 1:
			rbToBePaid.setChecked(true);
			filterEnabled = true;
			isReviewTab = false;
			processStatusId = "";
			processStatusIds = "20,21,41";
			reload();
			StatLog.trackUserAction(StatLog.Stat.TOBEPAID,"myQJiaBtn");
			break;
		case 2:
			rbToBeShipped.setChecked(true);
			filterEnabled = true;
			isReviewTab = false;
			processStatusId = "51";
			processStatusIds = "";
			reload();
			StatLog.trackUserAction(StatLog.Stat.TOBESHIPPED,"myQJiaBtn");
			break;
		case 3:
			rbToBeReceived.setChecked(true);
			filterEnabled = true;
			isReviewTab = false;
			processStatusId = "";
			processStatusIds = "71,81";
			reload();
			StatLog.trackUserAction(StatLog.Stat.TOBERECEIVING,"myQJiaBtn");
			break;
		case 4:
			rbToBeEvaluated.setChecked(true);
			filterEnabled = true;
			isReviewTab = true;
			reload();
			StatLog.trackUserAction(StatLog.Stat.TOBEEVALUATED,"myQJiaBtn");
			break;
		default:
			rbAll.setChecked(true);
			filterEnabled = false;
			processStatusId = "";
			processStatusIds = "";
			reload();
			break;
		}

		titleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (app.isToMyQuavavo()) {
					Intent intent = new Intent(MyOrderActivity.this, FragActivity.class);
					startActivity(intent);
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * The loading flag is cleared in the finally block as soon as the request is queued. It
	 * therefore only blocks re-entry while the request is being built, not while it is in flight.
	 */
	private void openOrderDetail(String orderGroupId) {
		if (!loading) {
			loading = true;
			try {
				JSONObject param = new JSONObject();
				param.put("orderGroupId", orderGroupId);
				RequestSender
					.postPlain(this, dataManager, "order/getOrderInfoById", param.toString(), new ApiCallback() {

					@Override
					public void onNetworkError(VolleyError error) {
						super.onNetworkError(error);
					}

					@Override
					public void onErrorCode(ErrorCode error) {
						super.onErrorCode(error);
					}

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						OrderDetail orderDetailBean = new OrderDetail();
						try {
							orderDetailBean = orderDetailBean.getOrderDetailBean(
									MyOrderActivity.this, dataManager,
									response);
							if (orderDetailBean == null) {
								dataManager.showToast(R.string.no_order_detail,
										false);
							} else {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("orderDetail",
										orderDetailBean);
								intent.putExtras(bundle);
								intent.putExtra("isResume", 2);
								intent.setClass(MyOrderActivity.this,
										MyOrderDetailActivity.class);
								intent.putExtras(bundle);
								// Request code 123 is matched in onActivityResult, which reloads
								// the list when the detail screen returns.
								startActivityForResult(intent,123);
								onStop();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, true);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				loading = false;
			}
		}
	}

	private void initAdapters() {
		orderCriticals = new ArrayList<OrderCritical>();
		orders = new ArrayList<Order>();

		criticalOrderAdapter = new CriticalOrderAdapter(this, dataManager, orderCriticals);
		criticalOrderAdapter.setListener(this);

		orderAdapter = new OrderAdapter(this, dataManager, orders);
		orderAdapter.setListener(this);

		if(isReviewTab){
			orderListView.setAdapter(criticalOrderAdapter);
		}else{
			orderListView.setAdapter(orderAdapter);
		}
	}

	//加载订单的异步方法
	private void loadOrders() {

		// The loading flag lets only one list request be built at a time. onLoadMore, reload and
		// the tab changes all come through here.
		if (!NetUtil.checkNet(this)) {
			dataManager.showToast(TAG, "网络异常", false);
		} else if (!loading) {
			loading = true;
			final int seq = ++requestSeq;
			try {
				JSONObject param = new JSONObject();
				String url;
				if (isReviewTab) {
					url = "order/to/review";
					param.put("userId", dataManager.readTempData("id"));
					// The review endpoint pages with "start", the order endpoint with "offset".
					// Both receive the page number, starting at 1, not a row offset.
					param.put("type", 1);//预设值为1
					param.put("start", page);
					param.put("size", pageSize);
				} else {
					url = "order/getOrdersByUserId";
					String userIdText = dataManager.readTempData("id");
					int userId;
					try {
						// The id is parsed with the default-locale NumberFormat, which reads a
						// leading number and stops at the first non-digit, so "12abc" gives 12. A
						// string with no leading number throws, and the method returns before any
						// request is sent.
						userId = NumberFormat.getInstance().parse(userIdText).intValue();
					} catch (Throwable e) {
						e.printStackTrace();
						Logger.error("MOA", "" + e.getMessage());
						Toast.makeText(MyOrderActivity.this, e.getMessage() + " >>  " + userIdText, Toast.LENGTH_LONG).show();
						return;
					}
					param.put("userId", userId);
					param.put("offset", page);
					param.put("size", pageSize);
					// The filter fields only matter on the non-review tabs, because the review tab
					// uses a different endpoint. A single status id is sent as a string. A comma
					// list is sent as an integer array, so "20,21,41" becomes [20,21,41]. A
					// non-numeric entry throws NumberFormatException, which is caught by the outer
					// Throwable handler.
					if (filterEnabled) {//采用条件过滤
						if (!"".equals(processStatusId)) {
							if(processStatusId.contains(",")){//带有分割符
								JSONArray jsonArr = new JSONArray();
								String[] array = processStatusId.split(",");
								for (String id : array) {
									jsonArr.put(Integer.parseInt(id));
								}
								param.put("processStatusId", jsonArr);
							}else{
								param.put("processStatusId", processStatusId);
							}
						} else {
							// When both filter fields are empty, no status filter is sent, even
							// though filterEnabled is true.
							if (!"".equals(processStatusIds)) {
								JSONArray jsonArr = new JSONArray();
								String[] array = processStatusIds.split(",");
								for (String id : array) {
									jsonArr.put(Integer.parseInt(id));
								}
								param.put("processStatusIds", jsonArr);
							} //否则不做处理
						}
					}
				}

				RequestSender
					.postPlain(this, dataManager, url, param.toString(), new ApiCallback() {

					@Override
					public void onNetworkError(VolleyError error) {
						super.onNetworkError(error);
						if (seq != requestSeq) {
							return;
						}
						Logger.error("MyOrderActivity", "" + error.getMessage());
						finishLoading();
						showEmptyIfNone();
					}

					@Override
					public void onErrorCode(ErrorCode error) {
						super.onErrorCode(error);
						if (seq != requestSeq) {
							return;
						}
						finishLoading();
						Logger.error("MyOrderActivity", "" + error.getErrorDesc());
						showEmptyIfNone();
					}

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						if (seq != requestSeq) {
							return;
						}
						try {
							JSONObject result = response
								.getJSONObject("msg_plaintext");
							if (result.getInt("statusCode") == 200) {
								orderListView.setVisibility(View.VISIBLE);
								emptyLayout.setVisibility(View.GONE);
								result = result.getJSONObject("result");
								// An empty result object shows the empty view, and the method
								// returns without advancing the page.
								if (result != null && !"null".equals(result) && result.length() > 0) {
									totalCount = result.getInt("count");
								} else {
									orderListView.setVisibility(View.GONE);
									emptyLayout.setVisibility(View.VISIBLE);
									emptyText.setText("没有找到该类型订单");
									return;
								}
								if (totalCount == 0) {
									orderListView.setVisibility(View.GONE);
									emptyLayout.setVisibility(View.VISIBLE);
									emptyText.setText("没有找到该类型订单");
									return;
								}
								// The refreshing flag is set by reload. The first successful
								// response then replaces both lists instead of appending and
								// clears the flag, so later pages append.
								if (refreshing) {
									orders.clear();
									orderCriticals.clear();
									refreshing = false;
									if (isReviewTab) {
										orderCriticals = JSON
											.parseArray(result
											.getString("list"),
											OrderCritical.class);
										criticalOrderAdapter.setData(orderCriticals);
										criticalOrderAdapter
											.notifyDataSetChanged();
										if (orderCriticals != null &&
											orderCriticals.size() > 0 &&
											orderCriticals.get(0) != null){
											loadServiceStatus(orderCriticals);
										}
									} else {
										orders = JSON.parseArray(
											result.getString("list"),
											Order.class);
										orderAdapter.setData(orders);
										orderAdapter.notifyDataSetChanged();
									}
								} else {
									if (isReviewTab) {
										orderCriticals.addAll(JSON
											.parseArray(result
											.getString("list"),
											OrderCritical.class));
										criticalOrderAdapter.setData(orderCriticals);
										criticalOrderAdapter
											.notifyDataSetChanged();
										if (orderCriticals != null &&
											orderCriticals.size() > 0 &&
											orderCriticals.get(0) != null){
											loadServiceStatus(orderCriticals);
										}
										// Appending to one tab's list clears the other. This keeps
										// the count comparison below from matching a stale list.
										orders.clear();
									} else {
										orders.addAll(JSON.parseArray(
											result.getString("list"),
											Order.class));
										orderAdapter.setData(orders);
										orderAdapter.notifyDataSetChanged();
										orderCriticals.clear();
									}
								}
								// Loading more is turned off once the active list holds totalCount
								// entries. For example, with a count of 23 it turns off after
								// pages 1 to 3 bring 10, 10 and 3.
								if (totalCount == orders.size() ||
									totalCount == orderCriticals.size()) {
									orderListView.setPullLoadEnable(false);
								} else {
									orderListView.setPullLoadEnable(true);
								}
								// The page advances only after a 200 response with a non-zero
								// count, so a failed page is requested again on the next pull.
								page++;
							} else {
								orderListView.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
								emptyText.setText("没有找到该类型订单");
							}
						} catch (JSONException e) {
							dataManager.showToast(TAG, e.getMessage(),
								false);
						} finally {
							// finishLoading runs on every success path, including the early
							// returns, because it sits in the finally block.
							finishLoading();
						}
					}
				}, true);
			} catch (Throwable e) {
				Logger.error("MOA", "" + e.getMessage());
				finishLoading();
				showEmptyIfNone();
			}
		}
	}

	/**
	 * The empty view is shown only when the list of the active tab has no entries. Earlier pages
	 * stay visible after a failed "load more".
	 */
	private void showEmptyIfNone() {
		if (orderCriticals == null) {
			orderCriticals = new ArrayList<OrderCritical>();
		}
		if (orders == null) {
			orders = new ArrayList<Order>();
		}

		try {
			if ((isReviewTab && orderCriticals != null && orderCriticals.size() <= 0)
				|| (!isReviewTab && orders != null && orders.size() <= 0)) {
				orderListView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setText("没有找到该类型订单");
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Both lists are recreated if a parse left them null. Later size checks and adapter calls
	 * assume they are non-null.
	 */
	private void finishLoading() {
		if (orderCriticals == null) {
			orderCriticals = new ArrayList<OrderCritical>();
		}
		if (orders == null) {
			orders = new ArrayList<Order>();
		}

		loading = false;
		orderListView.stopRefresh();
		orderListView.stopLoadMore();
		// The pull-to-refresh label shows the current time as hours and minutes, such as "14:05".
		orderListView.setRefreshTime(DateFormatter
			.format(
				"HH:mm", new Date()));
	}

	@Override
	public void onLoadMore() {
		loadOrders();
	}

	@Override
	public void reload() {
		// Each tab has its own adapter and list, and they are created lazily because reload can
		// run from initViews before initAdapters. Swapping the adapter happens before the request,
		// so the list shows that tab's data.
		if (isReviewTab) {
			if (orderCriticals == null) {
				orderCriticals = new ArrayList<OrderCritical>();
			}
			if (criticalOrderAdapter == null) {
				criticalOrderAdapter = new CriticalOrderAdapter(this, dataManager,
					orderCriticals);
				criticalOrderAdapter.setListener(this);
			}
			orderListView.setAdapter(criticalOrderAdapter);
		} else {
			if (orders == null) {
				orders = new ArrayList<Order>();
			}
			if (orderAdapter == null) {
				orderAdapter = new OrderAdapter(this, dataManager, orders);
				orderAdapter.setListener(this);
			}
			orderListView.setAdapter(orderAdapter);
		}

		// Resetting to page 1 together with refreshing makes the next response replace the list
		// rather than append to it.
		refreshing = true;
		page = 1;
		// A request still in flight for the previous tab is ignored when it returns.
		loading = false;
		loadOrders();
	}

	@Override
	public void onMoreClick(int position) {
		if(isReviewTab){
			String orderGroupId = orderCriticals.get(position).getOrderGroupId();
			openOrderDetail(orderGroupId);
		}else{
			String orderGroupId = orders.get(position).getOrderId();
			openOrderDetail(orderGroupId);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to FragActivity when the app asks to return home; otherwise this screen
		// finishes. The back button in the title bar follows the same rule.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (app.isToMyQuavavo()) {
				Intent intent = new Intent(MyOrderActivity.this, FragActivity.class);
				startActivity(intent);
				return true;
			} else {
				this.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 加载待评价订单的服务状态

	private void loadServiceStatus(final List<OrderCritical> orderCriticals) {
		try {
			JSONArray jsonArr = new JSONArray();
			// Item ids are sent in list order. The response is matched back to them by comparing
			// the string id with os.getId() + "".
			for (OrderCritical oc : orderCriticals) {
				jsonArr.put(oc.getItemId());
			}
			JSONObject param = new JSONObject();
			try {
				param.put("itemIdList", jsonArr);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			RequestSender
				.postPlain(this, dataManager, "order/service/status", param.toString(), new ApiCallback() {

				@Override
				public void onNetworkError(VolleyError error) {
					super.onNetworkError(error);
					Logger.error("MyOrderActivity", "" + error.getMessage());
				}

				@Override
				public void onSuccess(JSONObject response) {
					super.onSuccess(response);
					try {
						JSONObject result = response.getJSONObject("msg_plaintext");
						if (result != null && result.getInt("statusCode") == 200) {
							List<OrderService> orderStatusList = JSON.parseArray(
								result.getJSONArray("result").toString(), OrderService.class);
							if (orderStatusList != null && orderStatusList.size() > 0 &&
								orderStatusList.get(0) != null) {
								for (OrderCritical oc : orderCriticals) {
									oc.setOrderService(-1);
								}
								for (OrderService os : orderStatusList) {
									// Each status entry updates only the items whose id matches it:
									// service 6 marks the item done, any other service gives -1.
									for (int i = 0; i < orderCriticals.size(); i++) {
										if (orderCriticals.get(i).getItemId()
											.equals(os.getId() + "")) {
											orderCriticals.get(i).setOrderService(
												os.getOrderService_id() == 6 ? 6 : -1);
										}
									}
									try {
										// Failures while saving the status list are ignored, so
										// the list still refreshes.
										OrderService.saveOrderStatus(orderStatusList);
									} catch (Throwable e) {
									}
								}
								criticalOrderAdapter.setData(orderCriticals);
								criticalOrderAdapter.notifyDataSetChanged();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Logger.error("MyOrderActivity", "" + e.getMessage());
					}

				}
			}, false);

		} catch (Throwable e) {
			Logger.error("MyOrderActivity", "" + e.getMessage());
		}
	}

	/**
	 * 返回请求以后更新界面状态
	 * @param requestCode 请求的代码
	 * @param resultCode 结果的响应代码
	 * @param data 返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 123:
				reload();
				break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
