package com.quavavo.o2o.ui.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.order.OrderAdapter;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.listener.OnGridMoreListener;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.listview.MyXListView;
import com.quavavo.o2o.log.StatLog;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.AfterSalesVo;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.ui.me.order.BaseOrderActivity;
import com.quavavo.o2o.common.util.NetUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 我的售后/退款退货
 */
public class AfterSalesActivity extends BaseOrderActivity implements OnGridMoreListener, MyXListView.XListViewListener {
    public static final String TAG = AfterSalesActivity.class.getName();

    /**
     * Shows after-sales and refund orders page by page, and opens the complaint or refund detail
     * screen for a tapped row.
     */
    private MyXListView orderListView;
    private List<AfterSalesVo> orders;
    private OrderAdapter adapter;
    /**
     * Page size sent to the server. Load-more is enabled only while fewer than the server's count
     * have been loaded.
     */
    private final int pageSize = 10;
    private int page = 1;
    /**
     * Stays true from the moment a request is sent until stopLoading runs. While it is true,
     * loadOrders sends nothing.
     */
    private Boolean loading = false;
    private int totalCount;
    /**
     * Set by reloadOrders so the next successful response replaces the list instead of appending
     * to it.
     */
    private boolean refreshing = false;
    private boolean reloadPending = false;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private String orderId = "";

    @Override
    public void onLoadMore() {
        if (loading) {
            return;
        }
        // The page number goes up before the request is made, so the request asks for the next
        // page.
        page++;
        loadOrders();
    }

    private void orderDetail(Context context, AfterSalesVo order, String type) {
        // Kept in a field so the asynchronous callback can pick out the commodity whose
        // getNewOrderId matches this row.
        this.orderId = order.getOrderId();

        try {
            JSONObject json = new JSONObject();
            json.put("orderGroupId", order.getOrderGroupId());

            RequestSender.postPlain(this, dataManager, "order/getOrderInfoById", json.toString()
                    , new ApiCallback() {
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);

                }

                @Override
                public void onErrorCode(ErrorCode errorCode) {
                    super.onErrorCode(errorCode);

                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);

                    OrderDetail detail = null;
                    try {
                        jsonObject = jsonObject.getJSONObject("msg_plaintext");
                        // Any status other than "200" leaves detail null, which ends in the
                        // "没有该订单详情" toast.
                        if (jsonObject.getString("statusCode").equals("200")) {

                            String orderDetail = jsonObject.getString("result");

                            detail = JSON.parseObject(orderDetail, OrderDetail.class);

                        }
                        if (detail == null) {
                            dataManager.showToast(TAG, "没有该订单详情", false);
                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // If several commodities match, the last one in the list is the one
                            // put in the bundle. If none match, there is no "commodity" extra.
                            if (null != detail.getOrderList() && detail.getOrderList().size() > 0) {
                                for (Commodity commodity : detail.getOrderList()) {
                                    if (commodity.getNewOrderId().equals(AfterSalesActivity.this.orderId)) {
                                        bundle.putSerializable("commodity", commodity);
                                    }
                                }
                            }
                            // Any type other than "complaint" opens the refund screen, which also
                            // gets an "orderId" extra.
                            if ("complaint".equals(type)) {
                                bundle.putSerializable("orderDetail", detail);
                                intent.putExtras(bundle);// 投诉
                                intent.setClass(getActivity(), ComplaintDetailActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                intent.putExtra("orderId",
                                        detail.getOrderId());
                                bundle.putSerializable("orderDetail", detail);
                                intent.putExtras(bundle);// 退款
                                intent.setClass(getActivity(), ApplyForRefundDetailActivity.class);
                                getActivity().startActivity(intent);

                            }
                        }

                    } catch (JSONException e) {
                    }

                }
            }, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    private void initViews() {
        orderListView = (MyXListView) findViewById(R.id.my_order_after_sales_list);
        // If load-more stays off until a response shows more items exist, an empty first page
        // cannot trigger a paging request.
        orderListView.setPullLoadEnable(false);
        this.orderListView.setXListViewListener(this);
        orderListView.setXListViewListener(this);
        orderListView.setPullLoadEnable(false);
        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyLayout = (LinearLayout) findViewById(R.id.notfound);
        emptyText = (TextView) findViewById(R.id.notFoundMassage);

    }

    private void initAdapter() {
        this.orders = new ArrayList<AfterSalesVo>();
        adapter = new OrderAdapter(this, dataManager, this.orders);
        adapter.setListener(this);
        orderListView.setAdapter(adapter);
    }

    private void loadOrders() {
        if (!NetUtil.checkNet(this)) {
			dataManager.showToast(TAG, "网络异常",false);
        } else {
            // The guard drops overlapping requests. onCreate and onResume both call loadOrders on
            // first show, and only the first of those calls sends a request.
            if (!loading) {
                loading = true;
                try {
                    JSONObject json = new JSONObject();
                    json.put("appid", 310);
                    json.put("userId", dataManager.readTempData("id"));
                    json.put("page", page);
                    json.put("size", pageSize);

                    RequestSender.postPlain(this, dataManager, "order/rights/list", json.toString()
                            , new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            super.onNetworkError(error);
                            if (page > 1) {
                                page--;
                                stopLoading();
                                return;
                            }
                            // The loading flag must be cleared on every outcome, otherwise the
                            // guard would block all later loads.
                            stopLoading();
                         
                             orderListView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText("没有该类型订单");
                        }

                        @Override
                        public void onErrorCode(ErrorCode errorCode) {
                            super.onErrorCode(errorCode);
                            stopLoading();
                                orderListView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText("没有该类型订单");
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);

                            try {
                                jsonObject = jsonObject.getJSONObject("msg_plaintext");
                                // A non-200 status leaves the current list and views unchanged.
                                // stopLoading still runs in the finally block.
                                if(jsonObject.getInt("statusCode")==200){

                                jsonObject = jsonObject.getJSONObject("result");
                                totalCount = jsonObject.getInt("count");
                                // A count of zero switches to the empty view. Any other count
                                // shows the list, even before this page is merged in.
                                if (totalCount == 0) {
                                    orderListView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyText.setText("没有该类型订单");
                                } else {
                                    emptyLayout.setVisibility(View.GONE);
                                    orderListView.setVisibility(View.VISIBLE);
                                }

                                if (refreshing) {
                                    orders.clear();
                                    refreshing = false;
                                    // On refresh the field is pointed at the newly parsed list,
                                    // and adapter.setData below hands that new list to the
                                    // adapter.
                                    orders = JSON.parseArray(
                                            jsonObject.getJSONArray("list").toString(),
                                            AfterSalesVo.class);
                                } else {
                                    orders.addAll(JSON.parseArray(jsonObject.getJSONArray("list").toString(),
                                            AfterSalesVo.class));
                                }
                                adapter.setData(orders);
                                adapter.notifyDataSetChanged();
                                // Example: count 25 with pageSize 10. After pages 1 and 2 there
                                // are 20 items, so load-more stays on. After page 3 there are 25
                                // items, so it turns off.
                                if (totalCount <= orders.size()) {
                                    orderListView.setPullLoadEnable(false);
                                } else {
                                    orderListView.setPullLoadEnable(true);
                                }}else {
                                    String failMsg = jsonObject.getString("msg");
                                    System.out.println(failMsg);}
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                // Runs after both the success path and any parse error, so the
                                // spinners stop and loading resets.
                                stopLoading();
                            }
                        }
                    }, true);

                } catch (Throwable e) {
                    // This is reached only if building or sending the request throws. The loading
                    // flag stays true in this case.
                    orderListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("没有该类型订单");
                }
            }
        }
    }

    private void stopLoading() {
        loading = false;
        this.orderListView.stopRefresh();
        this.orderListView.stopLoadMore();
        // Stamps the pull-to-refresh header with the current time, shown as hours and minutes.
        this.orderListView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
        if (reloadPending) {
            reloadPending = false;
            reload();
        }
    }

    @Override
    public void onMoreClick(int position) {
        // Rows that have a new return order open as refunds; all other rows open as complaints.
        if (orders.get(position).getNewReturnOrder() != null)
            orderDetail(this, orders.get(position), "refund");
        else
            orderDetail(this, orders.get(position), "complaint");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_after_sales_list);
        initBar();
        this.titleBar.setText("退款/售后订单");
        StatLog.trackUserAction(StatLog.Stat.AFTERSALES,"myQJiaBtn");//统计代码
        initViews();
        initAdapter();
        loadOrders();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (app.isToMyQuavavo()) {
                this.startActivity(new Intent(this, FragActivity.class));
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到页面时重新加载订单列表
        this.reload();

    }

    @Override
    public void reload() {
        // Waits only for a later page on its way; a first page on its way answers the reload.
        if (loading && page > 1) {
            reloadPending = true;
            return;
        }
        // Resets to the first page and marks the next response as a full replacement of the list.
        refreshing = true;
        page = 1;
        loadOrders();
    }
}
