package com.quavavo.o2o.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.common.ActivityHost;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.common.util.PriceFormatter;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.ui.tuangou.PayWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail screen built from the OrderDetail passed in the intent extras, then refreshed from
 * the server through handleIntent.
 */
public class MyOrderDetailSActivity extends MyOrderDetailActivity implements View.OnClickListener, ActivityHost {

    public final static String S_TAG = "MyOrderDetailSActivity";

    private LinearLayout summaryLayout;
    private OrderDetail orderDetail;
    private TextView usernameView;
    private TextView userMobileView;
    private TextView addressView;
    private TextView shopNameView;
    private TextView orderGroupNoView;
    private TextView orderTimeView;
    private TextView orderStatusView;
    private TextView totalCountView;
    private TextView preOrderFeeView;
    private TextView totalAmountView;
    private TextView shippingFeeView;
    private TextView balanceView;
    private TextView payOrderView;
    private View userCommentLayout;
    private TextView userCommentView;


    /**
     * Fills every detail view from orderDetail; it runs on the intent copy and again on each
     * successful reload.
     */
    private void showOrderDetail(OrderDetail orderDetail) {


        String strUserName = getResources().getString(R.string.order_dietal_username);
        String strTime = getResources().getString(R.string.order_item_time);

        // comma-separated: name at 0, phone at 2, address at 4
        String[] userAdress = orderDetail.getUserAddress().split(",");
        String address = "";

        String username = strUserName;
        String phone = "";
        // More than 4 fields: name, phone and address are all used. 3 or 4 fields: only name and
        // phone are used and address stays empty. 2 or fewer: the unformatted name template is
        // shown with no phone.
        if (userAdress.length > 4) {
            address = userAdress[4];
            // The text "null" is treated as missing, because it can come back from the serialized
            // data.
            if (address == null || address.equals("null") || address.equals("")) {
                address = getString(R.string.address_tip);
            }
            phone = userAdress[2];
            username = String.format(strUserName, userAdress[0]);
        } else if (userAdress.length > 2) {
            username = String.format(strUserName, userAdress[0]);
            phone = userAdress[2];
        }
        // Statuses 41 and 20 swap the call button for the pay button, matching the tip condition
        // in initViews.
        if (orderDetail.getStatusId() == 41
                || orderDetail.getStatusId() == 20) {
            telButton.setVisibility(View.GONE);
            payMeButton.setVisibility(View.VISIBLE);
        } else {
            telButton.setVisibility(View.VISIBLE);
            payMeButton.setVisibility(View.GONE);
        }

        String strOrderGroupNo = getResources().getString(R.string.shangcheng_orderGroupNo);
        String shopName = orderDetail.getShopName();
        String orderGroupNo = String.format(strOrderGroupNo, orderDetail.getOrderGroupNo());
        String orderTime = String.format(strTime, dataManager.formatDate(timeFormat, orderDetail.getAddTime()));


        usernameView.setText(username);
        userMobileView.setText(phone);
        addressView.setText("收货地址：" + address);
        shopNameView.setText(shopName);
        orderGroupNoView.setText(orderGroupNo);
        orderTimeView.setText(orderTime);
        orderStatusView.setText(orderDetail.getStatus());

        String preOrderFee = PriceFormatter.format(orderDetail.getPreOrderFee()) + "元";
        // Styles up to length - 1, so the trailing "元" is left out of the styled range; for
        // example, "12.00元" styles indices 0 to 4.
        dataManager.setTextViewStyle(preOrderFeeView, preOrderFee, 0, 0, preOrderFee.length() - 1, 0);

        String shippingFee = PriceFormatter.format(orderDetail.getShippingFee()) + "元";
        dataManager.setTextViewStyle(shippingFeeView, shippingFee, 0, 0, shippingFee.length() - 1, 0);

        String balance = PriceFormatter.format(orderDetail.getNeedPayAmount()) + "元";
        dataManager.setTextViewStyle(balanceView, balance, 0, 0, balance.length() - 1, 0);

        String totalAmount = PriceFormatter.format(orderDetail.getTotalAmount()) + "元";
        dataManager.setTextViewStyle(totalAmountView, totalAmount, getResources().getColor(R.color.red1), 0, totalAmount.length() - 1, 0);

        // Clears the old rows so a reload does not pile up duplicates.
        summaryLayout.removeAllViews();

        int count = 0;
        // The loop body is empty, so count always stays 0.
        for (int index = 0; index < orderDetail.getOrderList().size(); index++) {
        }

        totalCountView.setText("数量 : " + count);


        String userComment = orderDetail.getUserComment();
        // The comment block is only ever made visible here, never hidden again, so it stays shown
        // after a later reload returns no comment.
        if(!TextUtils.isEmpty(userComment) && !userComment.equals("null")){
            userCommentLayout.setVisibility(View.VISIBLE);
            userCommentView.setText(userComment);
        }
    }
    private void loadOrderDetail(final String orderGroupId) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderGroupId", orderGroupId);
            RequestSender.postPlain(this, dataManager, "order/getOrderInfoById", json.toString(),
                    new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            super.onNetworkError(error);
                        }

                        @Override
                        public void onErrorCode(ErrorCode errorCode) {
                            super.onErrorCode(errorCode);
                            dataManager.showToast(errorCode.getErrorDesc(), false);
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            OrderDetail orderDetail = new OrderDetail();
                            try {
                                // A null bean means the response held no usable order, so a toast
                                // is shown and the current views are left unchanged.
                                OrderDetail detail = orderDetail.getOrderDetailBean(getActivity(), dataManager,
                                        result);
                                if (detail == null) {
                                    dataManager.showToast(R.string.no_order_detail, false);
                                }else{
                                    showOrderDetail(detail);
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

    private void readOrderFromIntent(){
        // Throws if the intent has no extras or no "orderDetail" entry; this activity needs that
        // extra to start.
        orderDetail = (OrderDetail) getIntent().getExtras().getSerializable("orderDetail");
        // The pay URL in the base class reads orderTId, so it is copied from orderId before
        // initViews wires the pay button.
        orderDetail.setOrderTId(orderDetail.getOrderId());
    }

    private void bindViews(){
        summaryLayout = (LinearLayout) findViewById(R.id.summary_layout);
        usernameView = (TextView) findViewById(R.id.order_dietal_username);
        userMobileView = (TextView) findViewById(R.id.order_dietal_usermobile);
        addressView = (TextView) findViewById(R.id.order_dietal_address);
        shopNameView = (TextView) findViewById(R.id.order_dietal_name);
        orderGroupNoView = (TextView) findViewById(R.id.orderGroupNo);
        orderTimeView = (TextView) findViewById(R.id.order_item_time);
        orderStatusView = (TextView) findViewById(R.id.order_item_status);
        totalCountView = (TextView) findViewById(R.id.order_item_total_num);
        preOrderFeeView = (TextView) findViewById(R.id.order_preOrderFee);
        totalAmountView = (TextView) findViewById(R.id.order_all_money);
        shippingFeeView = (TextView) findViewById(R.id.order_fee);
        balanceView = (TextView) findViewById(R.id.order_balance);
        payOrderView = (TextView)findViewById(R.id.pay_order);
        // Registers this activity on the same pay_order view the base class bound, so this
        // listener replaces the base pay listener and adds the network check.
        payOrderView.setOnClickListener(this);
        userCommentLayout = findViewById(R.id.viewUserComment);
        userCommentView = (TextView) findViewById(R.id.tvUserComment);

        showOrderDetail(orderDetail);
    }

    @Override
    protected void updateData(Intent intent) {
        super.updateData(intent);
        // Depends on orderDetail having been read in onCreate, since the reload uses its order id.
        loadOrderDetail(orderDetail.getOrderId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_order:
                if (!NetUtil.checkNet(this)) {
                    dataManager.showToast(R.string.NoSignalException, false);
                } else {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("appkey", QOPENService.getAuthInfo().appKey);
                    params.put("deviceid", QOPENService.getAuthInfo().deviceId);

                    params.put("sessionid", QOPENService.getAuthInfo().sessionId);

                    params.put("userid", dataManager.readTempData("id"));
                    params.put("source", "200000010000");
                    // Unlike the base class, orderId is passed here; the two are equal because of
                    // readOrderFromIntent.
                    params.put("sourceVoucherNo", orderDetail.getOrderId());
                    params.put("memberType", "1");
                    params.put("merchantName", "商城订单");
                    String payUrl = RequestSender
                            .buildUrl(params,
                                    "https://cashier-wap.payment.example/cashier-wap/cashier/somePay.htm");
                    Bundle args = new Bundle();
                    args.putString("payUrl", payUrl);
                    openActivity(PayWebViewActivity.class, args);
                }

                break;


            default:
                break;
        }

    }
    /**
     * The order matters: layout first, then head views, the intent data, the base listeners, and
     * last this class's views and listeners so the pay click handler here takes effect.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_detail_s);
        initBar();
        readOrderFromIntent();
        initViews(orderDetail);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(S_TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(S_TAG, "onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(S_TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(S_TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(S_TAG, "onDestroy");
    }
}
