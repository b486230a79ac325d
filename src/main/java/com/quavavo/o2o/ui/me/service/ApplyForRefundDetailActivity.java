package com.quavavo.o2o.ui.me.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.order.OrderAdapter;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.ui.me.order.BaseOrderActivity;
import com.quavavo.o2o.ui.me.order.MyOrderActivity;
import com.quavavo.o2o.ui.me.order.ReturnOrder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款详情界面
 */
public class ApplyForRefundDetailActivity extends BaseOrderActivity {

    private OrderDetail orderDetail;
    private Commodity commodity;
    private ReturnOrder returnOrder;

    private String isCreated = "";
    //订单ID
    private String orderId;

    //撤销申请；修改申请
    private TextView cancelRightsButton, updateRightsButton;
    /**
     * 订单编号*
     */
    private TextView returnOrderIdView;
    /**
     * 退款类型*
     */
    private TextView returnTypeView;
    /**
     * 退款原因*
     */
    private TextView refundReasonView;
    /**
     * 退款说明*
     */
    private TextView refundDescView;
    /**
     * 退货单号*
     */
    private TextView returnOrderNoView;

    /**
     * 申请时间*
     */
    private TextView addTimeView;
    /**
     * 退款状态*
     */
    private TextView refundStatusView;
    /**
     * 退款金额*
     */
    private TextView returnAmountView;
    private TextView detailMsgView;

    private String returnStatus = "";

    private void loadRefundDetail(Context context, final String groupId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", 310);
            jsonObject.put("userId", dataManager.readTempData("id"));
            jsonObject.put("groupId", groupId);
            if (commodity != null) {
                jsonObject.put("orderId", commodity.getNewOrderId());
            } else {
                // The orderId sent to the server prefers the commodity's new order id, then the
                // sub-order id, and falls back to the group id when neither is available.
                if (orderDetail == null || orderDetail.getSubOrderId() == null) {
                    jsonObject.put("orderId", groupId);
                } else {
                    jsonObject.put("orderId", orderDetail.getSubOrderId());
                }
            }
            RequestSender.postPlain(context, dataManager, "order/return/list", jsonObject.toString(), new ApiCallback() {

                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode errorCode) {
                    super.onErrorCode(errorCode);
                }

                @Override
                public void onSuccess(JSONObject jObject) {
                    super.onSuccess(jObject);
                    try {
                        // The server wraps its payload in msg_plaintext; only statusCode 200 with
                        // a result object leads to binding. Any parse or binding exception is
                        // swallowed, leaving the views unfilled.
                        JSONObject mpObject = jObject.getJSONObject("msg_plaintext");
                        if (mpObject.getInt("statusCode") != 200) {
                            dataManager.showToast("refunddetail", "数据请求失败", false);
                        } else {
                            JSONObject resultObject = mpObject.getJSONObject("result");
                            if (resultObject != null) {
                                // newReturnOrder is parsed with fastjson into ReturnOrder, and the
                                // field keeps the latest result so the update screen receives it.
                                returnOrder = JSON.parseObject(resultObject
                                        .getString("newReturnOrder"), ReturnOrder.class);
                                bindReturnOrder(returnOrder);
                            } else {
                                dataManager.showToast("refunddetail", "无数据", false);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }, true);
        } catch (Throwable e) {
        }
    }

    private void bindReturnOrder(final ReturnOrder returnOrder) {
        // The group number is shown only when it is non-empty and not the literal strings "null"
        // or "0"; otherwise the return order's group id is used. orderDetail is never null here
        // because onCreate replaces a missing extra with an empty OrderDetail.
        if (orderDetail.getOrderGroupNo() != null && !"".equals(orderDetail.getOrderGroupNo()) &&
                !"null".equals(orderDetail.getOrderGroupNo()) && !"0".equals(orderDetail.getOrderGroupNo())) {
            returnOrderIdView.setText(orderDetail.getOrderGroupNo());
        } else {
            returnOrderIdView.setText(returnOrder.getOrderGroupId() + "");
        }
        // Unknown return types are shown as refund only, the same as type 2.
        switch (returnOrder.getReturnType()) {
            case 1://1.退款退货
                returnTypeView.setText("退款退货");
                break;
            case 2://2."只退款"
                returnTypeView.setText("只退款");
                break;
            case 3:
                returnTypeView.setText("退订金");
                break;
            default:
                returnTypeView.setText("只退款");
        }
        double price = 0, returnShipM = 0;
        try {
            price = Double.parseDouble(returnOrder.getPrice());
        } catch (Throwable e) {
        }
        try {
            returnShipM = Double.parseDouble(returnOrder.getReturnShippingFee());
        } catch (Throwable e) {
        }
        // Price and return shipping fee arrive as strings in cents; an unparsable value counts as
        // 0. Example: "12345" plus "500" gives 128.45.
        returnAmountView.setText(dataManager.formatPrice("", (price + returnShipM) / 100.0, false, 16, 14));

        refundReasonView.setText(returnOrder.getRefundReason() + "");
        refundDescView.setText(returnOrder.getRefundDesc() == null ? "" : returnOrder.getRefundDesc() + "");
        returnOrderNoView.setText(returnOrder.getReturnOrderNo() + "");
        addTimeView.setText(dataManager.formatDate(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()), returnOrder.getAddTime() + ""));
        // An explicit returnStatus passed in the intent overrides the status derived from
        // processStatusId. Only a null, empty or literal "null" value falls through to the switch.
        if (returnStatus == null || "".equals(returnStatus) || "null".equals(returnStatus) || returnStatus.length() <= 0) {
            switch (returnOrder.getProcessStatusId()) {
                case 1:
                    refundStatusView.setText("待商家同意");
                    break;
                case 2:
                    refundStatusView.setText("商家拒绝退款");
                    break;
                case 4:
                    refundStatusView.setText("待商家退货确认");
                    break;
                case 5:
                    refundStatusView.setText("退款处理中");
                    cancelRightsButton.setBackgroundResource(R.drawable.style_cancel);
                    updateRightsButton.setBackgroundResource(R.drawable.style_cancel);
                    break;
                case 6:
                    refundStatusView.setText("退订成功");
                    break;
                case 7:
                    refundStatusView.setText("退款取消");
                    break;
                case 8:
                    refundStatusView.setText("退款失败");
                    break;
                case 20:
                    refundStatusView.setText("客服介入中");
                    break;
                default:
                    refundStatusView.setText("退款处理中");
            }
        } else {
            refundStatusView.setText(returnStatus + "");
        }
        // While processStatusId is 5 (refund in progress), no click listeners are attached, so
        // both buttons stay inert and are restyled by the switch above.
        if (returnOrder.getProcessStatusId() != 5) {
            cancelRightsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showConfirm(ApplyForRefundDetailActivity.this, "您是否撤销申请退款",
                            new ConfirmCallback() {
                                @Override
                                public void onConfirm(String content) {
                                    super.onConfirm(content);
                                    // The order id sent with the cancel request is always 0; only
                                    // rightsId identifies the application.
                                    cancelRefund(getActivity(), 0, returnOrder.getRightsId());
                                }
                            });
                }
            });
            updateRightsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current return order, order detail and commodity are passed on so the
                    // edit screen starts from the same data.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("returnOrder", returnOrder);
                    bundle.putSerializable("orderDetail", orderDetail);
                    bundle.putSerializable("commodity", commodity);
                    intent.putExtra("returnForWhat", returnOrder.getRefundReason());
                    intent.putExtras(bundle);
                    intent.setClass(ApplyForRefundDetailActivity.this, UpdateApplyForRefundActivity.class);
                    // Request code 123 must match the check in onActivityResult so the detail is
                    // reloaded after editing.
                    startActivityForResult(intent, 123);
                }
            });
        }
    }

    private void initViews() {
        returnOrderIdView = (TextView) findViewById(R.id.returnOrderId);
        // The order number view is hidden, although bindReturnOrder still fills it.
        returnOrderIdView.setVisibility(View.GONE);
        returnTypeView = (TextView) findViewById(R.id.returnType);
        returnAmountView = (TextView) findViewById(R.id.returnAmount);
        refundReasonView = (TextView) findViewById(R.id.refundReason);
        refundDescView = (TextView) findViewById(R.id.refundDesc);
        returnOrderNoView = (TextView) findViewById(R.id.returnOrderNo);
        addTimeView = (TextView) findViewById(R.id.addTime);
        refundStatusView = (TextView) findViewById(R.id.refundStatus);
        cancelRightsButton = (TextView) findViewById(R.id.cancelRightsBtn);
        updateRightsButton = (TextView) findViewById(R.id.updateRightsBtn);
        detailMsgView = (TextView) findViewById(R.id.detail_msg3);
        // orderDetail must be set before initViews, because the shop name is inserted into the
        // message here.
        detailMsgView.setText(Html.fromHtml("如果在该期限内卖家（" + orderDetail.getShopName() + ")没有作出同意退款申请或者拒绝退款申请的答复，本次退款申请将会自动客服介入状态"));
    }


    /**
     * Every failure path, network, server status or JSON, shows the same failure toast. On success
     * the screen finishes rather than refreshing.
     */
    protected void cancelRefund(Context context, int orderId, int rightsId) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", 310);
            jsonObject.put("userId", dataManager.readTempData("id"));
            jsonObject.put("rightsId", rightsId); // 售后申请编号
            jsonObject.put("orderId", orderId); // 子订单编号
            RequestSender.postPlain(context, dataManager, "order/rights/cancel", jsonObject.toString(), new ApiCallback() {
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                    dataManager.showToast(OrderAdapter.class.getName(), "退款申请取消失败", false);
                }

                @Override
                public void onErrorCode(ErrorCode errorCode) {
                    super.onErrorCode(errorCode);
                    dataManager.showToast(OrderAdapter.class.getName(), "退款申请取消失败", false);
                }

                @Override
                public void onSuccess(JSONObject jObject) {
                    super.onSuccess(jObject);
                    try {
                        JSONObject mpjObject = jObject.getJSONObject("msg_plaintext");
                        if (mpjObject.getInt("statusCode") == 200) {
                            dataManager.showToast(OrderAdapter.class.getName(), "退款申请取消成功", false);
                            // Finishing returns to the caller, since this screen would otherwise
                            // show a cancelled application.
                            finish();
                        } else {
                            dataManager.showToast(OrderAdapter.class.getName(), "退款申请取消失败", false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dataManager.showToast(OrderAdapter.class.getName(), "退款申请取消失败", false);
                    }
                }
            }, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            dataManager.showToast(OrderAdapter.class.getName(), "退款申请取消失败", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the edit screen, including a cancelled one, triggers a reload with the
        // original orderId.
        if (requestCode == 123) {
            loadRefundDetail(getActivity(), orderId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund_detail);
        initBar();
        titleBar.setText("退款详情");
        Intent intent = getIntent();
        returnStatus = intent.getStringExtra("returnStatus");

        // getExtras() is expected to be non-null; the activity is started with a bundle holding
        // orderDetail and commodity.
        orderDetail = (OrderDetail) intent.getExtras().getSerializable("orderDetail");
        commodity = (Commodity) intent.getExtras().getSerializable("commodity");
        if (orderDetail == null) {
            orderDetail = new OrderDetail();
        }
        orderId = intent.getStringExtra("orderId");

        // isCreated is kept as "" unless the intent supplies a non-empty value.
        if (getIntent().getStringExtra("isCreated") != null && !"".equals(getIntent().getStringExtra("isCreated"))) {
            isCreated = getIntent().getStringExtra("isCreated");
        }
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
        loadRefundDetail(this, orderId);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this screen was opened straight after creating an application (isCreated "true"),
        // Back goes to the order list with TYPE 0 instead of the previous screen. The super call
        // still runs after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("true".equals(isCreated)) {
                Intent intent = new Intent(getActivity(),
                        MyOrderActivity.class);
                intent.putExtra("TYPE", 0);
                startActivity(intent);
                finish();
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
