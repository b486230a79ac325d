package com.quavavo.o2o.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单详情
 */
public class MyOrderDetailTOnLineActivity extends MyOrderDetailActivity implements ActivityHost {
    public static final String TAG3 = "MyOrderDetailTOnLineActivity";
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

    private TextView saleNamesView;//销售人员
    private TextView sellerMessageView;//留言
    private TextView summaryView;//评价

    private RelativeLayout topLayout2;
    private TableRow needPayRow;
    private TableRow discountRow;
    private TableRow creditsFeeRow;
    private TableRow totalRow;

    /**
     * 显示订单详情
     */
    private void cancelOrder(OrderDetail orderDetail) {
        // Same display routine as the non-online page. It differs in four ways: it accepts a null
        // address, hides the top block when the address is empty, hides amount rows that are zero,
        // and fills the sales and message fields.
        String format = this.getResources().getString(R.string.order_dietal_username);
        String f = this.getResources().getString(R.string.order_item_time);

        // Unlike the non-online page, the name starts as the raw format string. It stays that way
        // when the user address is null.
        String name = format;
        String number = "";
        String address = "";

        // A null address skips splitting entirely, so number and address stay empty and the check
        // below hides the top block.
        if (orderDetail.getUserAddress() != null) {
            String[] parts = orderDetail.getUserAddress().split(",");
            // Five or more parts fill name, number and address. Three or four fill only name and
            // number, so the address stays empty and the top block gets hidden below.
            if (parts.length > 4) {
                address = parts[4];
                number = parts[2];
                name = String.format(format, parts[0]);
            } else if (parts.length > 2) {
                name = String.format(format, parts[0]);
                number = parts[2];
            } else {
                // Fewer than three parts clears the name and shows the raw string as the address,
                // with the top block hidden.
                name = "";
                address = orderDetail.getUserAddress();
                topLayout2.setVisibility(View.GONE);
            }
        }

        // Runs after the split on purpose, so a missing, empty or literal "null" address hides the
        // block in every branch above.
        if (address == null || address.equals("null") || address.equals("")) {
            topLayout2.setVisibility(View.GONE);
        }

        // Status 41 or 20 shows the pay button instead of the call button.
        if (orderDetail.getStatusId() == 41 || orderDetail.getStatusId() == 20) {
            telButton.setVisibility(View.GONE);
            payMeButton.setVisibility(View.VISIBLE);
        } else {
            telButton.setVisibility(View.VISIBLE);
            payMeButton.setVisibility(View.GONE);
        }

        // The review entry appears only for status 91. Feedback 2 or 3 means a review already
        // exists, so the label offers to view it.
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

        //定金
        String bKB = PriceFormatter.format(orderDetail.getDingjinAmount());
        bKB = bKB + "元";
        // Length minus one keeps the trailing "元" out of the span passed to setColoredText.
        dataManager.setTextViewStyle(depositView, bKB, 0, 0, bKB.length() - 1, 0);

        //积分费用
        if (Float.parseFloat(orderDetail.getCreditsFee()) == 0) {
            creditsFeeRow.setVisibility(View.GONE);
        }

        String sxf = "-" + PriceFormatter.format(orderDetail.getCreditsFee());
        sxf = sxf + "元";
        dataManager.setTextViewStyle(creditsFeeView, sxf, 0, 0, sxf.length() - 1, 0);

        //抵用金额
        if (Float.parseFloat(orderDetail.getDiscount()) == 0) {
            discountRow.setVisibility(View.GONE);
        }

        String fMoney = "-" + PriceFormatter.format(orderDetail.getDiscount());
        fMoney = fMoney + "元";
        dataManager.setTextViewStyle(discountView, fMoney, 0, 0, fMoney.length() - 1, 0);

        //需付金额
        if (Float.parseFloat(orderDetail.getRFinalAmount()) == 0) {
            needPayRow.setVisibility(View.GONE);
        }

        String nPay = PriceFormatter.format(orderDetail.getRFinalAmount());
        nPay = nPay + "元";
        dataManager.setTextViewStyle(needPayView, nPay, 0, 0, nPay.length() - 1, 0);

        //总价
        if (Float.parseFloat(orderDetail.getTotalAmount()) == 0) {
            totalRow.setVisibility(View.GONE);
        }
        // Total plus shipping, added as floats. For example, "100" and "8.5" give "108.5" for the
        // formatter.
        float totalMoney = Float.parseFloat(orderDetail.getTotalAmount()) + Float
                .parseFloat(orderDetail.getShippingFee());
        String aKB = PriceFormatter.format(totalMoney + "");
        aKB = aKB + "元";
        dataManager.setTextViewStyle(totalView, aKB, this.getResources().getColor(R.color.red2), 0, aKB.length() - 1, 0);

        saleNamesView.setText(orderDetail.getSaleNames());
        sellerMessageView.setText(orderDetail.getUserComment());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This page uses its own layout, which has the extra rows and message views that initViews
        // binds.
        setContentView(R.layout.my_order_detail_t_s);
        // orderDetail must be set from the intent before initOrderViews and initViews read it.
        initBar();
        initOrderDetail();//初始化订单
        initViews(orderDetail);//初始化页面
        initViews();
    }

    @Override
    protected void updateData(Intent intent) {
        super.updateData(intent);
        // Reloads with the current order id, so orderDetail must already be non-null here.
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
                        // The reply is parsed through the current orderDetail instance and
                        // replaces it. A null result only shows a toast and leaves the views and
                        // orderDetail unchanged.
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
        orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("orderDetail");
        // Status 20 appends "-1" to form the T id, for example "123" becomes "123-1". Otherwise
        // the order id is used as is.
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
        actNameView = (TextView) findViewById(R.id.order_dietal_name);
        orderGroupNoView = (TextView) findViewById(R.id.orderGroupNo);
        itemTimeView = (TextView) findViewById(R.id.order_item_time);
        statusView = (TextView) findViewById(R.id.order_item_status);
        //定金
        depositView = (TextView) findViewById(R.id.order_total);
        // The rows are bound here because cancelOrder hides them by zero amount. All of them must
        // exist before the call below.
        needPayRow = (TableRow) findViewById(R.id.needPayAmount);
        discountRow = (TableRow) findViewById(R.id.freeMoney);
        creditsFeeRow = (TableRow) findViewById(R.id.creditsFee);
        totalRow = (TableRow) findViewById(R.id.needAllAmount);

        //积分费用
        creditsFeeView = (TextView) findViewById(R.id.order_creditsFee);

        //抵用金额
        discountView = (TextView) findViewById(R.id.order_free_money);

        //需付金额
        needPayView = (TextView) findViewById(R.id.order_needPayAmount);

        //总价
        totalView = (TextView) findViewById(R.id.order_all_money);

        saleNamesView = (TextView) findViewById(R.id.order_message);
        sellerMessageView = (TextView) findViewById(R.id.order_seller_message);

        usernameView = (TextView) findViewById(R.id.order_dietal_username);
        userMobileView = (TextView) findViewById(R.id.order_dietal_usermobile);
        addressView = (TextView) findViewById(R.id.order_dietal_address);

        // The top block that cancelOrder hides when there is no usable address.
        topLayout2 = (RelativeLayout) findViewById(R.id.top_layout);

        shopNameView = (TextView) findViewById(R.id.order_dietal_shopname);
        summaryView = (TextView) findViewById(R.id.summary_description);

        // Renders once from the intent order. It must come after every findViewById above.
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
                // Marks the shared orderDetail as type 2 before bundling, so the change stays
                // after the click.
                orderDetail.setOrderType(2);
                bundle.putSerializable("commodity", commodity);
                bundle.putSerializable("orderDetail", orderDetail);
                // Feedback 0 or 1 writes a new review, and 2 or 3 fetches the existing one. Other
                // values leave the click with no effect.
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
            // Sends review_id 0 alongside the group and sub-order ids.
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
                    try {
                        JSONObject object = response.getJSONObject("msg_plaintext");
                        // Only the string "200" proceeds. Any other status code ends the call
                        // without a message.
                        if (object.getString("statusCode").equals("200")) {
                            // The content is parsed with fastjson into Rate. A null result shows a
                            // toast instead of opening the detail page.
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
        Logger.info(TAG3, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(TAG3, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG3, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG3, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info(TAG3, "onStop");
    }
}
