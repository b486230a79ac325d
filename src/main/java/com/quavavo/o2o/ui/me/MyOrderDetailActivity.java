package com.quavavo.o2o.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.common.ActivityHost;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.ui.tuangou.PayWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base order-detail screen: wires the shared buttons (dial, cancel, pay) for a given order. It
 * never calls initViews itself, so a subclass must set the content view, call initHead and then
 * initViews(detail) before the buttons work.
 */
public class MyOrderDetailActivity extends HeadActivity implements ActivityHost {
    public final static String TAG = "MyOrderDetailActivity";

    protected LinearLayout telButton;
    protected LinearLayout payMeButton;
    protected RelativeLayout topLayout;
    protected TextView orderTipView;
    protected TextView cancelOrderView;
    protected TextView callServiceView;
    protected TextView payButton;
    /** How the order's time is shown. */
    protected final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Sends the cancel request for detail's order id and closes this screen only when the
     * response's msg_encrypted.statusCode is the string "200"; any other code shows the server's
     * msg text.
     */
    private void cancelOrder(final OrderDetail detail){
        try {
            JSONObject json = new JSONObject();
            json.put("appid", 310);
            json.put("id", detail.getOrderId());
            json.put("type", 1);
            RequestSender.postEncrypted(this, dataManager,
                    "order/cancelOrder", json.toString(), new ApiCallback() {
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
                            try {
                                // A response missing msg_encrypted, statusCode or msg throws
                                // JSONException here, which is caught below and shown as a toast
                                // instead of crashing.
                                JSONObject msg = result.getJSONObject("msg_encrypted");
                                if(msg.getString("statusCode").equals("200")) {
                                    dataManager.showToast(getActivity().getString(R.string.cancel_order_success), false);
                                    // Finishing here returns the user to the previous screen, so a
                                    // successful cancel never leaves the stale detail visible.
                                    getActivity().finish();
                                } else {
                                    String msgstr = msg.getString("msg");
                                    dataManager.showToast(msgstr, false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dataManager.showToast(e.getMessage(),false);
                            }
                        }
                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Must run after setContentView and initHead: it looks up views by id and uses titleView,
     * backButton and handler, so calling it earlier leaves these fields null.
     */
    protected void initViews(final OrderDetail detail){
        telButton = (LinearLayout)findViewById(R.id.tel_meBtn);
        payMeButton = (LinearLayout)findViewById(R.id.pay_meBtn);
        topLayout = (RelativeLayout)findViewById(R.id.top_layout);
        orderTipView = (TextView)findViewById(R.id.order_tip);
        cancelOrderView = (TextView)findViewById(R.id.cancel_order);
        callServiceView = (TextView)findViewById(R.id.call_quavavo_service);
        payButton = (TextView) findViewById(R.id.pay_order);

        titleBar.setText(R.string.my_order_detail);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg) {
                getActivity().finish();
            }
        });
        // telButton and callServiceView both open the dialer with the same number; DIAL only
        // pre-fills it, so no call permission is needed.
        telButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "400-555-0100"));
                startActivity(intent);

            }
        });

        callServiceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "400-555-0100"));
                startActivity(intent);

            }
        });
        // The cancel request is sent only after the user confirms the dialog.
        cancelOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg) {
                DialogUtils.showConfirm(getActivity(), getString(R.string.is_cancel_order), new ConfirmCallback() {
                    @Override
                    public void onConfirm(String title) {
                        super.onConfirm(title);
                        cancelOrder(detail);
                    }
                });
            }
        });
        // The pay URL carries the client session values and detail.getOrderTId() as
        // sourceVoucherNo, so orderTId must be set before this is clicked.
        payButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("appkey", QOPENService.getAuthInfo().appKey);
                        params.put("deviceid", QOPENService.getAuthInfo().deviceId);

                        params.put("sessionid", QOPENService.getAuthInfo().sessionId);

                        params.put("userid", dataManager.readTempData("id"));
                        params.put("source", "200000010000");
                        params.put("sourceVoucherNo", detail.getOrderTId());
                        params.put("memberType", "1");
                        params.put("merchantName", "商城订单");
                        String payUrl = RequestSender
                                .buildUrl(params,
                                        "https://cashier-wap.payment.example/cashier-wap/cashier/somePay.htm");
                        Bundle args = new Bundle();
                        args.putString("payUrl", payUrl);
                        openActivity(PayWebViewActivity.class, args);
                    }
                });
        // Status 20 or 41 shows the order tip, then message 3 is posted to hide it 2 seconds
        // later.
        if(detail.getStatusId() == 20 || detail.getStatusId() == 41){
            orderTipView.setVisibility(View.VISIBLE);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(3), 2000);
        }
    }
    /**
     * Hides the tip for every message this handler receives, whatever its what value.
     */
    @Override
    protected void handleMessage(Message msg){
        super.handleMessage(msg);
        orderTipView.setVisibility(View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
    }
}
