package com.quavavo.o2o.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ActivityHost;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.PriceFormatter;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.Rate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单详情
 */
public class MyOrderDetailTActivity extends MyOrderDetailActivity implements ActivityHost {
    public static final String TAG2 = "MyOrderDetailTActivity";
    private OrderDetail orderDetail;
    private TextView usernameView;
    private TextView userMobileView;
    private TextView addressView;
    private TextView actNameView;
    private TextView orderGroupNoView;
    private TextView itemTimeView;
    private TextView statusView;
    private TextView shopNameView;
    private TextView depositView;
    private TextView needPayView;

    private TextView creditsFeeView;//积分费用
    private TextView discountView;//抵用金额
    private TextView totalView;//总额

    private TextView summaryView;//评价

    /**
     * 显示订单详情
     */
    private void cancelOrder(OrderDetail orderDetail) {
        // Fills every detail view from the given order, and is called again whenever a reloaded
        // order arrives. All views used here must already be bound by initViews.
        String format = this.getResources().getString(R.string.order_dietal_username);
        String f = this.getResources().getString(R.string.order_item_time);

        String name = "";
        String number = "";
        String address = "";
        // The address is a comma-joined string. Index 0 is used as the name, index 2 as the number
        // and index 4 as the address. For example, "a,b,c,d,e" splits into 5 parts, so all three
        // are taken. A null address throws here.
        String[] parts = orderDetail.getUserAddress().split(",");
        // Only five or more parts carry an address. With three or four parts, only the name and
        // number are filled and the address stays empty.
        if (parts.length > 4) {
            address = parts[4];
            // The literal text "null" counts as missing, as does an empty or absent fifth part,
            // and is replaced by the tip string.
            if (address == null || address.equals("null") || address.equals("")) {
                address = getString(R.string.address_tip);
            }
            number = parts[2];
            name = String.format(format, parts[0]);
        } else if (parts.length > 2) {
            name = String.format(format, parts[0]);
            number = parts[2];
        } else {
            address = orderDetail.getUserAddress();
            topLayout.setVisibility(View.GONE);
        }

        // Status 41 or 20 swaps the call button for the pay button. Every other status shows the
        // call button only.
        if (orderDetail.getStatusId() == 41 || orderDetail.getStatusId() == 20) {
            telButton.setVisibility(View.GONE);
            payMeButton.setVisibility(View.VISIBLE);
        } else {
            telButton.setVisibility(View.VISIBLE);
            payMeButton.setVisibility(View.GONE);
        }

        String orderNo = this.getResources().getString(R.string.tuangou_orderGroupNo);
        String actName = orderDetail.getActName();
        String orderNo_Tuian = String.format(orderNo, orderDetail.getOrderGroupNo());
        String time = String.format(f, dataManager.formatDate(timeFormat, orderDetail.getAddTime()));

        usernameView.setText(name);
        userMobileView.setText(number);
        addressView.setText("收货地址：" + address);
        actNameView.setText(actName);
        orderGroupNoView.setText(orderNo_Tuian);
        itemTimeView.setText(time);
        statusView.setText(orderDetail.getStatus());
        shopNameView.setText(orderDetail.getShopName());

        // The review entry exists only for status 91. Feedback status 2 or 3 switches its label
        // from writing a review to viewing one.
        if (orderDetail.getStatusId() == 91) {
            if (orderDetail.getFeedbackStatus() == 2 || orderDetail.getFeedbackStatus() == 3) {//我来评价已发布
                summaryView.setText("查看评价");
            } else {
                summaryView.setText("我来评价");
            }
            summaryView.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
        }

        //定金
        String bKB = PriceFormatter.format(orderDetail.getDingjinAmount());
        bKB = bKB + "元";
        // The end index is length minus one, so the appended "元" is left out of the span passed to
        // setColoredText.
        dataManager.setTextViewStyle(depositView, bKB, 0, 0, bKB.length() - 1, 0);

        //积分费用
        String sxf = "-" + PriceFormatter.format(orderDetail.getCreditsFee());
        sxf = sxf + "元";
        dataManager.setTextViewStyle(creditsFeeView, sxf, 0, 0, sxf.length() - 1, 0);

        //抵用金额
        String fMoney = "-" + PriceFormatter.format(orderDetail.getDiscount());
        fMoney = fMoney + "元";
        dataManager.setTextViewStyle(discountView, fMoney, 0, 0, fMoney.length() - 1, 0);

        //需付金额
        String nPay = PriceFormatter.format(orderDetail.getRFinalAmount());
        nPay = nPay + "元";
        dataManager.setTextViewStyle(needPayView, nPay, 0, 0, nPay.length() - 1, 0);

        //总价
        float totalMoney = Float.parseFloat(orderDetail.getTotalAmount()) + Float
                .parseFloat(orderDetail.getShippingFee());
        String aKB = PriceFormatter.format(totalMoney + "");
        aKB = aKB + "元";
        // Only the total uses the red2 color; the other amounts pass 0 as the color.
        dataManager.setTextViewStyle(totalView, aKB, this.getResources().getColor(R.color.red2), 0, aKB.length() - 1, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_detail_t);
        // Order matters. orderDetail must be read from the intent before initOrderViews and
        // initViews use it, and initViews must bind the views before it calls cancelOrder.
        initBar();
        initOrderDetail();//初始化订单
        initViews(orderDetail);//初始化页面
        initViews();
    }

    @Override
    protected void updateData(Intent intent) {
        super.updateData(intent);
        // Reloads by order id, so orderDetail must already be set when this runs.
        loadOrderDetail(orderDetail.getOrderId());
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail(String groupOrderId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderGroupId", groupOrderId);
            RequestSender.postPlain(this, dataManager, "order/getOrderInfoById", obj.toString(), new ApiCallback() {
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode code) {
                    super.onErrorCode(code);
                    dataManager.showToast(code.getErrorDesc(), false);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    try {
                        // getOrderDetailBean is called on the current instance, so orderDetail
                        // must not be null at the time of the reply.
                        OrderDetail loaded = orderDetail.getOrderDetailBean(getActivity(), dataManager, response);
                        if (loaded == null) {
                            dataManager.showToast(R.string.no_order_detail, false);
                        } else {
                            // 获取订单成功
                            orderDetail = loaded;
                            cancelOrder(orderDetail);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 初始化订单
     */
    private void initOrderDetail() {
        // The extras must contain a Serializable under "orderDetail". Missing extras throw before
        // the status check.
        orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("orderDetail");
        // Status 20 gets "-1" appended to form the T id. For example, order id "123" becomes
        // "123-1". Every other status uses the order id unchanged.
        if (orderDetail.getStatusId() == 20) {
            orderDetail.setOrderTId(orderDetail.getOrderId() + "-1");
        } else {
            orderDetail.setOrderTId(orderDetail.getOrderId());
        }
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        usernameView = (TextView) findViewById(R.id.order_dietal_username);
        userMobileView = (TextView) findViewById(R.id.order_dietal_usermobile);
        addressView = (TextView) findViewById(R.id.order_dietal_address);

        actNameView = (TextView) findViewById(R.id.order_dietal_name);
        orderGroupNoView = (TextView) findViewById(R.id.orderGroupNo);
        itemTimeView = (TextView) findViewById(R.id.order_item_time);
        statusView = (TextView) findViewById(R.id.order_item_status);
        shopNameView = (TextView) findViewById(R.id.order_dietal_shopname);

        //定金
        depositView = (TextView) findViewById(R.id.order_preOrderFee);

        //积分费用
        creditsFeeView = (TextView) findViewById(R.id.order_creditsFee);

        //抵用金额
        discountView = (TextView) findViewById(R.id.order_free_money);

        //需付金额
        needPayView = (TextView) findViewById(R.id.order_needPayAmount);

        //总价
        totalView = (TextView) findViewById(R.id.order_all_money);

        summaryView = (TextView) findViewById(R.id.summary_description);

        // The first render uses the order from the intent, before any server reload.
        cancelOrder(orderDetail);

        summaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到评论页面
                Bundle bundle = new Bundle();
                Commodity commodity = new Commodity();
                commodity.setItemId(orderDetail.getActId() + "");
                commodity.setItemName(orderDetail.getActName());
                commodity.setItemPrice(orderDetail.getTotalAmount());
                commodity.setNewOrderId(orderDetail.getSubOrderId());
                // Sets order type 2 on the shared orderDetail itself before it is bundled, so the
                // change stays after the click.
                orderDetail.setOrderType(2);
                bundle.putSerializable("commodity", commodity);
                bundle.putSerializable("orderDetail", orderDetail);
                // Feedback 0 or 1 opens the add-review page. Feedback 2 or 3 first fetches the
                // existing review. Any other value does nothing.
                if (orderDetail.getFeedbackStatus() == 1 || orderDetail.getFeedbackStatus() == 0) {
                    dataManager.openActivity(getActivity(), MyCommentAddActivity.class.getName(), "", bundle);
                } else if (orderDetail.getFeedbackStatus() == 2 || orderDetail.getFeedbackStatus() == 3) {
                    loadReviewDetail();
                }
            }
        });
    }

    /**
     * 加载评论详情
     */
    private void loadReviewDetail() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("group_id", orderDetail.getOrderId());
            obj.put("order_id", orderDetail.getSubOrderId());
            obj.put("review_id", 0);
            RequestSender.postPlain(getActivity(), dataManager, "order/review", obj.toString(), new ApiCallback() {
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode code) {
                    super.onErrorCode(code);
                    dataManager.showToast(code.getErrorDesc(), false);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    List<Rate> users = new ArrayList<>();
                    try {
                        JSONObject object = response.getJSONObject("msg_plaintext");
                        // statusCode is compared as a string, so a numeric 200 in the JSON is read
                        // through getString before comparison.
                        if (object.getString("statusCode").equals("200")) {
                            Rate rate = JSON.parseObject(object.getString("content"), Rate.class);
                            if (rate == null) {
                                dataManager.showToast(R.string.no_comment_detail, false);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("rate", rate);
                                bundle.putSerializable("orderDetail", orderDetail);
                                dataManager.openActivity(getActivity(), MyCommentDetailActivity.class.getName(), "", bundle);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG2, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(TAG2, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG2, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG2, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info(TAG2, "onStop");
    }
}
