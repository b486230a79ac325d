package com.quavavo.o2o.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.order.OrderAdapter;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.log.StatLog;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.OrderService;
import com.quavavo.o2o.ui.me.MyCommentAddActivity;
import com.quavavo.o2o.ui.me.service.ApplyForRefundActivity;
import com.quavavo.o2o.ui.me.service.ApplyForRefundDetailActivity;
import com.quavavo.o2o.ui.me.service.ComplaintActivity;
import com.quavavo.o2o.util.IntArrayUtil;
import com.quavavo.o2o.widget.SummaryLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseOrderActivity {

    private static final String TAG = MyOrderDetailActivity.class.getName();

    private OrderDetail orderDetail;

    private TextView usernameText;
    private TextView usermobileText;
    private TextView addressText;
    private TextView orderTypeLabel;
    private TextView shopNameText;
    private TextView orderNoText;
    private TextView addTimeText;
    private TextView statusText;
    private TextView totalNumText;
    private TextView feeText;
    private TextView allMoneyText;
    private TextView needPayAmountText;
    private TextView payAmountText;
    private TextView depositText;
    private TextView redPakgText;

    private LinearLayout summaryContainer;
    private LinearLayout summaryLayout;
    private LinearLayout msgLayout;
    private FrameLayout payAmountLayout;
    private FrameLayout depositLayout;
    private TextView isPayedText;
    private FrameLayout totalNumLayout;
    private FrameLayout redPakgLayout;
    private TextView msgText;

    private TextView btnAction1;
    private TextView btnAction2;
    private TextView btnAction3;
    private TextView menuButton;

    private List<SummaryLayout> summaryLayouts;
    private int isResume = 1;
    private boolean loaded = false;

    /**
     * The orderId argument is ignored; the request always uses the id of the current orderDetail,
     * so callers pass "" freely. On success the views are rebound and refilled from the fresh
     * response.
     */
    private void loadOrderDetail(String orderId) {
        try {
            JSONObject params = new JSONObject();
            params.put("orderGroupId", orderDetail.getOrderId());

            RequestSender.postPlain(this, dataManager, "order/getOrderInfoById", params.toString(), new ApiCallback() {

                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode errorCode) {
                    super.onErrorCode(errorCode);
                }

                @Override
                public void onSuccess(JSONObject reponseJson) {
                    super.onSuccess(reponseJson);

                    try {

                        JSONObject data = reponseJson.getJSONObject("msg_plaintext");
                        // A non-200 status inside msg_plaintext leaves the previous orderDetail
                        // and screen untouched and only shows a message.
                        if (data.getInt("statusCode") != 200) {
                            dataManager.showToast(TAG, "无数据", false);
                            return;
                        }

                        // orderDetail is replaced only after the status check, so a failed reload
                        // never clears the data the click listeners read.
                        orderDetail = JSON.parseObject(data.getString("result"), OrderDetail.class);

                        if (orderDetail == null) {
                            dataManager.showToast(TAG, "无数据", false);
                            return;
                        }

                        // Binding must run before filling: fillOrderData writes into the fields
                        // that bindOrderViews looks up, and the listeners it installs read the new
                        // orderDetail.
                        bindOrderViews();
                        fillOrderData();

                    } catch (JSONException e) {
                    }
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, sets the order-type label and menu button from attribute, hasPreOrder,
     * statusId and refund fields, then picks the three action buttons and installs their click
     * listeners. It runs again after each reload, so every branch must set visibility explicitly
     * or a state from the previous order would linger.
     */
    private void bindOrderViews() {

        usernameText = (TextView) findViewById(R.id.order_dietal_username);
        usermobileText = (TextView) findViewById(R.id.order_dietal_usermobile);
        addressText = (TextView) findViewById(R.id.order_dietal_address);

        orderTypeLabel = (TextView) findViewById(R.id.order_item_image);
        shopNameText = (TextView) findViewById(R.id.order_item_shopname);

        menuButton = (TextView) findViewById(R.id.orderItemMenu);

        orderNoText = (TextView) findViewById(R.id.orderGroupNo);
        addTimeText = (TextView) findViewById(R.id.order_item_add_time);
        statusText = (TextView) findViewById(R.id.order_item_status);
        totalNumText = (TextView) findViewById(R.id.order_item_total_num);
        feeText = (TextView) findViewById(R.id.order_item_fee);
        allMoneyText = (TextView) findViewById(R.id.order_all_money);

        redPakgLayout = (FrameLayout) findViewById(R.id.red_pakg_view);
        redPakgText = (TextView) findViewById(R.id.order_item_redpakg);

        summaryContainer = (LinearLayout) findViewById(R.id.summary_layout);
        summaryLayout = (LinearLayout) findViewById(R.id.summary);

        payAmountLayout = (FrameLayout) findViewById(R.id.orderAttriLayout);

        depositLayout = (FrameLayout) findViewById(R.id.per_layout);
        depositText = (TextView) findViewById(R.id.peredMoney);
        isPayedText = (TextView) findViewById(R.id.isPayed);

        totalNumLayout = (FrameLayout) findViewById(R.id.order_item_totalnum_layout);
        payAmountText = (TextView) findViewById(R.id.order_payAmount);
        needPayAmountText = (TextView) findViewById(R.id.order_needPayAmount);

        btnAction1 = (TextView) findViewById(R.id.order_detail_btn1);
        btnAction2 = (TextView) findViewById(R.id.order_detail_btn2);
        btnAction3 = (TextView) findViewById(R.id.order_detail_btn3);

        msgLayout = (LinearLayout) findViewById(R.id.msg_layout);
        msgText = (TextView) findViewById(R.id.msg);

        // Attribute 2 orders are labelled by whether the shop id appears in the sale_array
        // resource; they never show a deposit row or the refund menu, and they show the item
        // summary and total count.
        if (orderDetail.getAttribute() == 2) {

            int[] shops = getResources().getIntArray(R.array.sale_array);
            if (IntArrayUtil.contains(orderDetail.getShopId(), shops)) {
                orderTypeLabel.setText("特卖订单");
                orderTypeLabel.setBackgroundResource(R.drawable.style_ordertemai);
            } else {
                orderTypeLabel.setText("商品订单");
                orderTypeLabel.setBackgroundResource(R.drawable.style_ordershangping);
            }

            depositLayout.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.VISIBLE);

            menuButton.setVisibility(View.GONE);

            totalNumLayout.setVisibility(View.VISIBLE);

        }

        // Attributes 3 and 4 share label, deposit and refund-menu rules; attribute 4 differs only
        // in that the menu is hidden again at the end.
        if (orderDetail.getAttribute() == 3 || (orderDetail.getAttribute() == 4)) {

            // hasPreOrder 0 shows no deposit; 1 shows the deposit amount with a paid marker chosen
            // by status: 20 marks it unpaid, 100 shows no marker, any other status marks it paid.
            // Other hasPreOrder values leave the label and deposit row as they were.
            if (orderDetail.getHasPreOrder() == 0) {
                orderTypeLabel.setText("团购订单");
                orderTypeLabel.setBackgroundResource(R.drawable.style_orderyuyue);

                depositLayout.setVisibility(View.GONE);
            } else if (orderDetail.getHasPreOrder() == 1) {
                orderTypeLabel.setText("预约订单");
                orderTypeLabel.setBackgroundResource(R.drawable.style_orderyuyue);

                depositLayout.setVisibility(View.VISIBLE);
                if (orderDetail.getStatusId() == 20) {
                    depositText.setText(dataManager.formatMoney("", orderDetail.getDingjinAmount()));
                    isPayedText.setText("(未支付)");
                } else if (orderDetail.getStatusId() == 100) {
                    depositText.setText(dataManager.formatMoney("", orderDetail.getDingjinAmount()));
                    isPayedText.setText("");
                } else {
                    depositText.setText(dataManager.formatMoney("", orderDetail.getDingjinAmount()));
                    isPayedText.setText("(已支付)");
                }
            }

            summaryLayout.setVisibility(View.GONE);

            totalNumLayout.setVisibility(View.GONE);

            int statusId = orderDetail.getStatusId();
            int isTuidingMenuName = orderDetail.getIsRefunding();
            int hasPreOrder = orderDetail.getHasPreOrder();

            // Menu text here applies only when no refund is in progress; the isRefunding == 1
            // block further down decides the menu otherwise.
            if (isTuidingMenuName == 0) {

                // Refund can be requested once something beyond the deposit is paid (one payment
                // without a pre-order, two with one) or the status passed 41, while the status is
                // still below 91 and the refund is not finished (refundStatusId 6).
                if (((hasPreOrder == 0 && orderDetail.getPayCount() >= 1)
                        || (hasPreOrder == 1 && orderDetail.getPayCount() >= 2) || statusId > 41)
                        && statusId < 91 && orderDetail.getRefundStatusId() != 6) {
                    menuButton.setText("申请退款");
                    menuButton.setVisibility(View.VISIBLE);
                } else if (statusId == 91 && orderDetail.getRefundStatusId() != 12) {
                    if (orderDetail.getRefundStatusId() == 11) {
                        menuButton.setText("维权进行中");
                        menuButton.setVisibility(View.VISIBLE);
                        menuButton.setBackgroundResource(R.drawable.style_orderred);
                    } else {
                        menuButton.setText("维权投诉");
                        menuButton.setVisibility(View.VISIBLE);
                    }
                } else if (statusId == 91 && orderDetail.getRefundStatusId() == 12) {

                    menuButton.setText("维权结束");
                    menuButton.setVisibility(View.VISIBLE);
                    menuButton.setBackgroundResource(R.drawable.style_cancel);
                } else if (orderDetail.getRefundStatusId() == 6) {
                    menuButton.setText("退款完成");
                    menuButton.setVisibility(View.VISIBLE);
                    menuButton.setBackgroundResource(R.drawable.style_cancel);
                } else {
                    menuButton.setVisibility(View.GONE);
                }
            }

            // Attribute 4 never shows the menu, whatever the branches above chose.
            if (orderDetail.getAttribute() == 4) {
                menuButton.setVisibility(View.GONE);
            }

        }

        int statusId = orderDetail.getStatusId();
        int refundStatusId = orderDetail.getRefundStatusId();
        // While a refund is running, the first two buttons are hidden with INVISIBLE rather than
        // GONE so the third keeps its place, and the third always becomes the customer-service
        // button.
        if (orderDetail.getIsRefunding() == 1) {
            btnAction1.setVisibility(View.INVISIBLE);
            btnAction2.setVisibility(View.INVISIBLE);

            //取消退订
            if (orderDetail.getHasPreOrder() == 1 && orderDetail.getPayCount() == 1
                    && (statusId == 21 || statusId == 41)
                    && (orderDetail.getTuidingStatus() != null && !"null".equals(orderDetail.getTuidingStatus())
                    && !"".equals(orderDetail.getTuidingStatus()))) {
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setText("取消退订");
                btnAction2.setBackgroundResource(R.drawable.style_orderred2);
                menuButton.setVisibility(View.GONE);
            } else {
                if (orderDetail.getAttribute() == 3 || (orderDetail.getAttribute() == 4)) {
                    if ((statusId < 91)
                            && ((orderDetail.getHasPreOrder() == 0 && orderDetail.getPayCount() >= 1)
                            || (orderDetail.getHasPreOrder() == 1 && orderDetail.getPayCount() >= 2))) {
                        menuButton.setText("退款处理中");
                        menuButton.setVisibility(View.VISIBLE);
                    } else {
                        menuButton.setVisibility(View.GONE);
                    }
                } else {
                    menuButton.setVisibility(View.GONE);
                }
            }

            // Refund status 20 overrides whatever the menu was set to above.
            if (refundStatusId == 20) {
                menuButton.setText("客服介入中");
                menuButton.setVisibility(View.VISIBLE);
                menuButton.setBackgroundResource(R.drawable.style_orderred);
            }

            btnAction3.setText("咨询客服");
            btnAction3.setVisibility(View.VISIBLE);
            btnAction3.setBackgroundResource(R.drawable.style_orderred2);
        } else {

            // Without a refund, the buttons follow statusId. Statuses outside 20, 21, 41, 51, 71,
            // 81, 91 and 100 leave the buttons as the layout or a previous bind left them.
            if (statusId == 20) {
                btnAction1.setText("取消订单");
                btnAction1.setVisibility(View.VISIBLE);
                btnAction1.setBackgroundResource(R.drawable.style_orderred2);

                btnAction2.setText("咨询客服");
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.style_orderred2);
                btnAction3.setText("支付");
                btnAction3.setVisibility(View.VISIBLE);
                btnAction3.setBackgroundResource(R.drawable.style_orderred);
            } else if (statusId == 21) {

                // Attribute 2 with a pre-order cancels outright in status 21; every other order in
                // 21 withdraws the booking instead.
                if (orderDetail.getAttribute() == 2 && orderDetail.getHasPreOrder() == 1) {
                    btnAction1.setText("取消订单");
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction1.setBackgroundResource(R.drawable.style_orderred2);
                } else {
                    btnAction1.setText("退订");
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction1.setBackgroundResource(R.drawable.style_orderred2);
                }

                btnAction2.setText("咨询客服");
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.style_orderred2);

                btnAction3.setText("支付");
                btnAction3.setVisibility(View.VISIBLE);
                btnAction3.setBackgroundResource(R.drawable.style_cancel);

            } else if (statusId == 41) {
                int hasPreOrder = orderDetail.getHasPreOrder();
                int payCount = orderDetail.getPayCount();
                int attr = orderDetail.getAttribute();

                // A deposit-only paid order of attribute 3 or 4 can still withdraw in status 41; a
                // never-paid order without pre-order can be cancelled; otherwise the first button
                // is hidden.
                if ((attr == 3 || attr == 4) && hasPreOrder == 1 && payCount == 1) {
                    btnAction1.setText("退订");
                    btnAction1.setVisibility(View.VISIBLE);
                } else {
                    if (hasPreOrder == 0 && orderDetail.getPayCount() < 1) {
                        btnAction1.setText("取消订单");
                        btnAction1.setVisibility(View.VISIBLE);
                    } else {
                        btnAction1.setVisibility(View.INVISIBLE);
                    }

                }

                btnAction1.setBackgroundResource(R.drawable.style_orderred2);
                btnAction2.setText("咨询客服");
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.style_orderred2);
                btnAction3.setText("支付");
                btnAction3.setVisibility(View.VISIBLE);
                btnAction3.setBackgroundResource(R.drawable.style_orderred);
            } else if (statusId == 51) {
                btnAction1.setVisibility(View.INVISIBLE);

                btnAction2.setText("咨询客服");
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.style_orderred2);

                btnAction3.setText("提醒卖家发货");
                btnAction3.setVisibility(View.VISIBLE);
                btnAction3.setBackgroundResource(R.drawable.bg_btn_red);
            } else if (statusId == 71
                    || statusId == 81) {

                btnAction1.setText("查看物流");
                btnAction1.setVisibility(View.VISIBLE);
                btnAction1.setBackgroundResource(R.drawable.style_orderred2);

                btnAction2.setText("咨询客服");
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.style_orderred2);

                btnAction3.setText("确认收货");
                btnAction3.setVisibility(View.VISIBLE);
                btnAction3.setBackgroundResource(R.drawable.style_orderred);

            } else if (statusId == 91) {
                // Review buttons apply only to attributes 3 and 4 with feedbackStatus 0 to 2; 0
                // and 1 start a review, 2 adds to an existing one. Other orders in 91 get only
                // service and logistics.
                if ((orderDetail.getAttribute() == 3 || orderDetail.getAttribute() == 4 )
                        && orderDetail.getFeedbackStatus() >= 0 && orderDetail.getFeedbackStatus() <= 2) {
                    btnAction1.setText("查看物流");
                    btnAction2.setText("咨询客服");

                    if (orderDetail.getFeedbackStatus() == 1 || orderDetail.getFeedbackStatus() == 0) {
                        btnAction3.setText("去评价");
                        btnAction3.setBackgroundResource(R.drawable.style_orderred);
                    } else if (orderDetail.getFeedbackStatus() == 2) {
                        btnAction3.setText("追加评价");
                        btnAction3.setBackgroundResource(R.drawable.style_orderred);
                    } else if (orderDetail.getFeedbackStatus() >= 3) {
                        // Unreachable inside the 0..2 range guard, and the third button is made
                        // visible right after anyway.
                        btnAction3.setVisibility(View.GONE);
                    }

                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction1.setBackgroundResource(R.drawable.style_orderred2);

                    btnAction2.setVisibility(View.VISIBLE);
                    btnAction2.setBackgroundResource(R.drawable.style_orderred2);

                    btnAction3.setVisibility(View.VISIBLE);

                } else {
                    btnAction1.setVisibility(View.INVISIBLE);

                    btnAction2.setText("咨询客服");
                    btnAction2.setVisibility(View.VISIBLE);
                    btnAction2.setBackgroundResource(R.drawable.style_orderred2);

                    btnAction3.setText("查看物流");
                    btnAction3.setVisibility(View.VISIBLE);
                    btnAction3.setBackgroundResource(R.drawable.style_orderred2);
                }
            } else if (statusId == 100) {
                btnAction1.setVisibility(View.INVISIBLE);
                btnAction2.setVisibility(View.INVISIBLE);
                btnAction3.setText("咨询客服");
                btnAction3.setVisibility(View.VISIBLE);
                btnAction3.setBackgroundResource(R.drawable.style_orderred);
            }

        }

        // The click branches mirror the labels chosen above: complaint details or a new complaint
        // for status 91, refund details while refunding, a new refund for 41 to 81. Refund status
        // 12 makes the button do nothing.
        menuButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent();
                int statusId = orderDetail.getStatusId();
                int isRefunding = orderDetail.getIsRefunding();

                if (orderDetail.getRefundStatusId() != 12) {
                    if (statusId == 91 && orderDetail.getRefundStatusId() != 12) {
                        if (isRefunding == 1) {
                            openOrderDetail(MyOrderDetailActivity.this, orderDetail.getOrderId(), "complaint");
                            StatLog.trackUserAction(StatLog.Stat.COMPLAINTDETAIL, "orderDetail");
                        } else {
                            if (orderDetail.getRefundStatusId() == 11) {
                                openOrderDetail(MyOrderDetailActivity.this, orderDetail.getOrderId(), "complaint");
                                StatLog.trackUserAction(StatLog.Stat.COMPLAINTDETAIL, "orderDetail");
                            } else {
                                StatLog.trackUserAction(StatLog.Stat.COMPLAINT, "orderDetail");
                                Bundle b = new Bundle();
                                b.putSerializable("orderDetail", orderDetail);
                                intent.putExtras(b);
                                intent.setClass(MyOrderDetailActivity.this, ComplaintActivity.class);
                                startActivityForResult(intent, 123);
                                // onStop is called by hand here in addition to the lifecycle call
                                // the system makes when the new activity covers this one.
                                onStop();
                            }
                        }
                    } else if (isRefunding == 1) {
                        StatLog.trackUserAction(StatLog.Stat.APPLYFORREFUNDDETAIL, "orderDetail");
                        intent.putExtra("orderId", orderDetail.getOrderId());
                        Bundle b = new Bundle();
                        b.putSerializable("orderDetail", orderDetail);
                        intent.putExtras(b);
                        intent.setClass(MyOrderDetailActivity.this, ApplyForRefundDetailActivity.class);
                        startActivityForResult(intent, 123);
                        onStop();
                    } else if (statusId == 41 || statusId == 51 || statusId == 71 || statusId == 81) {
                        if (orderDetail.getRefundStatusId() != 6) {
                            StatLog.trackUserAction(StatLog.Stat.APPLYFORREFUND, "orderDetail");
                            Bundle b = new Bundle();
                            b.putSerializable("orderDetail", orderDetail);
                            intent.putExtras(b);
                            intent.setClass(MyOrderDetailActivity.this, ApplyForRefundActivity.class);
                            startActivityForResult(intent, 123);
                            onStop();
                        }
                    }
                }

            }
        });

        // Handlers re-read orderDetail on every click, so after a reload they act on the fresh
        // order rather than on values captured at bind time.
        btnAction1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int statusId = orderDetail.getStatusId();
                int hasPreOrder = orderDetail.getHasPreOrder();
                int attribute = orderDetail.getAttribute();
                if (orderDetail.getIsRefunding() == 1) {

                }
                if (statusId == 20) {
                    new OrderActionDialog(MyOrderDetailActivity.this, "cancel", "cancel", btnAction1,
                            new ConfirmCallback() {

                                @Override
                                public void onConfirm(String reason) {
                                    super.onConfirm(reason);
                                    // A reason that is not an integer is replaced by "5" before
                                    // the cancel request is sent.
                                    try {
                                        Integer.parseInt(reason);
                                    } catch (Throwable e) {
                                        reason = "5";
                                    }
                                    cancelOrder(MyOrderDetailActivity.this, orderDetail.getOrderId(), reason, new ApiCallback() {

                                        @Override
                                        public void onResult(String response) {
                                            super.onResult(response);
                                            // Any result, success or not, triggers a reload so the
                                            // buttons match the server state.
                                            loadOrderDetail("");
                                        }
                                    });
                                }

                            });
                } else if (statusId == 21 && orderDetail.getAttribute() == 2 && orderDetail.getHasPreOrder() == 1) {

                    new OrderActionDialog(MyOrderDetailActivity.this, "cancel", "cancel", btnAction1,
                            new ConfirmCallback() {

                                @Override
                                public void onConfirm(String reason) {
                                    super.onConfirm(reason);
                                    try {
                                        Integer.parseInt(reason);
                                    } catch (Throwable e) {
                                        reason = "5";
                                    }
                                    cancelOrder(MyOrderDetailActivity.this, orderDetail.getOrderId(), reason, new ApiCallback() {

                                        @Override
                                        public void onResult(String response) {
                                            super.onResult(response);
                                            loadOrderDetail("");
                                        }
                                    });
                                }

                            });
                } else if (statusId == 21 || (statusId == 41 && (attribute == 3 || attribute == 4) && hasPreOrder == 1 && orderDetail.getPayCount() == 1)) {
                    // Status 21, or a deposit-only paid order of attribute 3 or 4 in status 41,
                    // withdraws the booking through refundOrder after confirmation; the message
                    // text is split on ";;" by the dialog.
                    DialogUtils.showConfirm(MyOrderDetailActivity.this, "您是否确认退订？;;"
                                    + "申请退订后(最多)24小时内，您都可以取消退订并继续支付，"
                                    + "若商家在24小时后仍未处理，系统将自动返还订金",
                            new ConfirmCallback() {

                                @Override
                                public void onConfirm(String reason) {
                                    super.onConfirm(reason);
                                    refundOrder(MyOrderDetailActivity.this, orderDetail.getOrderId(), new ApiCallback() {

                                        @Override
                                        public void onResult(String response) {
                                            super.onResult(response);

                                            loadOrderDetail("");
                                        }
                                    });
                                }

                            });
                } else {
                    if (statusId == 41) {
                        // In status 41 a paid order jumps to the refund detail screen and returns,
                        // skipping the logistics check below.
                        if ((hasPreOrder == 0 && orderDetail.getPayCount() >= 1) || (hasPreOrder == 1 && orderDetail.getPayCount() >= 2)) {
                            openOrderDetail(MyOrderDetailActivity.this, orderDetail.getOrderId(), "refund");
                            return;

                        } else if ((hasPreOrder == 0) || (hasPreOrder == 1 && attribute == 2)) {

                            // Unlike the status 20 path, this cancel passes the dialog's reason
                            // through without the integer check.
                            new OrderActionDialog(MyOrderDetailActivity.this, "cancel", "cancel", v,
                                    new ConfirmCallback() {

                                        @Override
                                        public void onConfirm(String reason) {
                                            super.onConfirm(reason);
                                            cancelOrder(MyOrderDetailActivity.this, orderDetail.getOrderId(), reason, new ApiCallback() {

                                                @Override
                                                public void onResult(String response) {
                                                    super.onResult(response);

                                                    loadOrderDetail("");
                                                }
                                            });
                                        }

                                    });
                        }
                    }

                    // Reached for statuses 71, 81 and 91 where the first button reads "查看物流".
                    if (statusId == 71 || statusId == 81 || statusId == 91) {
                        openLogisticDetail();
                    }
                }

            }
        });

        btnAction2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                int isRefunding = orderDetail.getIsRefunding();
                int statusId = orderDetail.getStatusId();
                // The withdrawal cancel here checks only that tuidingStatus is non-null, a looser
                // test than the one that made the button read "取消退订"; subOrderId must parse as an
                // int or the click throws.
                if (isRefunding == 1 && orderDetail.getIsRefunding() == 1 && orderDetail.getHasPreOrder() == 1 &&
                        (statusId == 21 || statusId == 41) && orderDetail.getTuidingStatus() != null) {
                    DialogUtils.showConfirm(MyOrderDetailActivity.this, "是否取消退订？", new ConfirmCallback() {

                        @Override
                        public void onConfirm(String reason) {
                            super.onConfirm(reason);

                            // rightsId 0 is passed; on success cancelRights reloads the order.
                            cancelRights(MyOrderDetailActivity.this, Integer.parseInt(orderDetail.getSubOrderId()), 0);
                        }

                    });
                } else {
                    new OrderActionDialog(MyOrderDetailActivity.this, "service", null, btnAction2, null);
                }

            }
        });

        btnAction3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                int statusId = orderDetail.getStatusId();

                // The first two branches catch every refunding order and every status 20 or 41, so
                // the later branches for those cases never run.
                if (orderDetail.getIsRefunding() == 1) {
                    new OrderActionDialog(MyOrderDetailActivity.this, "service", null, btnAction2, null);
                } else if (statusId == 20 || statusId == 41) {
                    // Attribute 2 orders with a package id pay through the package; all others pay
                    // by trade number.
                    if (orderDetail.getAttribute() == 2 && !TextUtils.isEmpty(orderDetail.getPackageId())) {
                        payPackage(orderDetail.getPackageId());
                    } else {
                        startPayment(orderDetail.getTradeNo());
                    }
                } else if (orderDetail.getIsRefunding() == 1) {
                    new OrderActionDialog(MyOrderDetailActivity.this, "service", null, btnAction2, null);
                } else if (statusId == 20) {
                    if (orderDetail.getAttribute() == 2 && !TextUtils.isEmpty(orderDetail.getPackageId())) {
                        payPackage(orderDetail.getPackageId());
                    } else {
                        startPayment(orderDetail.getTradeNo());
                    }
                } else if (statusId == 21) {
                    // no action for this status
                } else if (statusId == 41) {
                    if (orderDetail.getAttribute() == 2 && !TextUtils.isEmpty(orderDetail.getPackageId())) {
                        payPackage(orderDetail.getPackageId());
                    } else {
                        startPayment(orderDetail.getTradeNo());
                    }
                } else if (statusId == 51) {
                    remindMerchant(orderDetail);
                } else if (statusId == 71 || statusId == 81) {
                    DialogUtils.showConfirm(MyOrderDetailActivity.this, "您是否确认收货", new ConfirmCallback() {

                        @Override
                        public void onConfirm(String reason) {
                            super.onConfirm(reason);
                            confirmReceive(MyOrderDetailActivity.this, orderDetail.getOrderId(), new ApiCallback() {

                                @Override
                                public void onResult(String response) {
                                    // Unlike the other callbacks this does not call super.onResult
                                    // before reloading.
                                    loadOrderDetail("");
                                }
                            });
                        }

                    });

                } else if (statusId == 91) {
                    Intent intent = new Intent();
                    // Builds a Commodity from the order's act fields so the review screen can
                    // identify the item; orderType is set to 1 on the shared orderDetail before it
                    // is serialized.
                    if ((orderDetail.getAttribute() == 3 || orderDetail.getAttribute() == 4) && orderDetail.getFeedbackStatus() >= 0 && orderDetail.getFeedbackStatus() <= 2) {
                        Bundle b = new Bundle();
                        Commodity commodity = new Commodity();
                        commodity.setItemId("" + orderDetail.getActId());
                        commodity.setItemName(orderDetail.getActName());
                        commodity.setItemPrice(orderDetail.getTotalAmount());
                        commodity.setNewOrderId(orderDetail.getSubOrderId());

                        orderDetail.setOrderType(1);
                        b.putSerializable("commodity", commodity);
                        b.putSerializable("orderDetail", orderDetail);
                        intent.putExtras(b);
                        switch (orderDetail.getFeedbackStatus()) {
                            case 0:
                                intent.setClass(MyOrderDetailActivity.this, MyCommentAddActivity.class);
                                startActivityForResult(intent, 123);
                                break;

                            case 1:
                                intent.setClass(MyOrderDetailActivity.this, MyCommentAddActivity.class);
                                startActivityForResult(intent, 123);
                                break;

                            case 2:
                                // feedbackStatus 2 first asks the server for a review id, then
                                // opens the add-review screen with it.
                                gotoReview(orderDetail, commodity);
                                break;
                        }
                    } else {
                        openLogisticDetail();
                    }
                } else if (statusId == 100) {
                    new OrderActionDialog(MyOrderDetailActivity.this, "service", null, btnAction2, null);
                }

            }
        });
    }

    /**
     * Fills texts from orderDetail, rebuilds the item summaries, requests per-item service status,
     * and decides the paid/due and red-packet rows.
     */
    private void fillOrderData() {

        String username = "";
        String usermobile = "";
        String address = "";
        // userAddress is a comma-separated record: index 0 is the receiver, 2 the phone, 4 the
        // address. With 3 or 4 parts the address stays empty; with no comma the whole value is
        // shown as the address.
        if (orderDetail.getUserAddress() != null && !"".equals(orderDetail.getUserAddress()) && orderDetail.getUserAddress().contains(",")) {
            String[] userAddress = orderDetail.getUserAddress().split(",");
            if (userAddress.length > 4) {
                address = userAddress[4];
                // A blank or literal "null" address is replaced by a note to phone before
                // delivery.
                if (address == null || "".equals(address) || "null".equals(address)) {
                    address = "送前电话联系";
                }
                usermobile = userAddress[2];
                username = String.format("收货人: %s", userAddress[0]);
            } else if (userAddress.length > 2) {
                username = String.format("收货人: %s", userAddress[0]);
                usermobile = userAddress[2];
            }
        } else {
            if (orderDetail.getUserAddress() != null && !"".equals(orderDetail.getUserAddress())) {
                address = orderDetail.getUserAddress();
            }
        }
        usernameText.setText(username);
        usermobileText.setText("" + usermobile);
        addressText.setText("详细地址: " + address);

        shopNameText.setText(orderDetail.getShopName());
        orderNoText.setText(String.format("订单编号: %s", orderDetail.getOrderGroupNo()));
        String intDateDetail = dataManager
                .formatDate(new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()), orderDetail.getAddTime());
        addTimeText.setText(String.format("下单时间:%s", intDateDetail));

        // While refunding, the status line shows the refund state; unknown refund codes fall back
        // to the order's own status text.
        if (orderDetail.getIsRefunding() == 1) {
            switch (orderDetail.getRefundStatusId()) {
                case 1:
                    statusText.setText("待商家同意");
                    break;
                case 2:
                    statusText.setText("商家拒绝退款");
                    break;
                case 4:
                    statusText.setText("待商家退货确认");
                    break;
                case 5:
                    statusText.setText("银行处理中");
                    break;
                case 6:
                    statusText.setText("退款完成");
                    break;
                case 7:
                    statusText.setText("退款取消");
                    break;
                case 8:
                    statusText.setText("退款失败");
                    break;
                case 11:
                    statusText.setText("投诉进行中");
                    break;
                case 12:
                    statusText.setText("投诉已结束");
                    break;
                case 20:
                    statusText.setText("客服介入中");
                    break;
                default:
                    statusText.setText(orderDetail.getStatus());
                    break;
            }
        } else {
            statusText.setText(orderDetail.getStatus());
        }

        // summary
        summaryLayouts = new ArrayList<SummaryLayout>();
        // Old summary views are removed so a reload does not append duplicates; totalNum sums
        // product counts, e.g. items of 2 and 3 give 5.
        summaryContainer.removeAllViews();
        int totalNum = 0;
        for (int i = 0; i < orderDetail.getOrderList().size(); i++) {
            totalNum += orderDetail.getOrderList().get(i).getProductAccount();
            SummaryLayout sl = new SummaryLayout(this);
            sl.setParam(orderDetail.getOrderList().get(i), dataManager, orderDetail);
            summaryLayouts.add(sl);
            summaryContainer.addView(sl);
        }

        JSONArray itemIdList = new JSONArray();
        for (int i = 0; i < orderDetail.getOrderList().size(); i++) {
            itemIdList.put(orderDetail.getOrderList().get(i).getItemId());
        }

        // The request is sent only when there is at least one item; itemIdList is never null and
        // never equals "".
        if (itemIdList != null && !"".equals(itemIdList) && itemIdList.length() > 0) {

            JSONObject params = new JSONObject();
            try {
                params.put("itemIdList", itemIdList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestSender.postPlain(this, dataManager, "order/service/status", params.toString(), new ApiCallback() {

                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onSuccess(JSONObject reponseJson) {
                    super.onSuccess(reponseJson);

                    try {

                        JSONObject data = reponseJson.getJSONObject("msg_plaintext");
                        if (data == null || data.getInt("statusCode") != 200) {
                            return;
                        }

                        List<OrderService> os = JSON
                                .parseArray(data.getJSONArray("result").toString(), OrderService.class);
                        if (summaryLayouts != null && summaryLayouts.size() > 0) {
                            for (SummaryLayout sl : summaryLayouts) {
                                boolean canService = false;
                                for (OrderService orderService : os) {
                                    // An item shows tip 6 only when some returned entry has the
                                    // same id (compared case-insensitively as text) and service id
                                    // 6; otherwise tip -1 clears it.
                                    if (sl.getItemId().equalsIgnoreCase("" + orderService.getId())
                                            && orderService.getOrderService_id() == 6) {
                                        canService = true;
                                    }
                                }

                                if (canService) {
                                    sl.showTip(6);
                                } else {
                                    sl.showTip(-1);
                                }
                            }
                        }

                        // Saving the statuses is best effort; any failure is ignored so the tips
                        // already shown stay.
                        try {
                            OrderService.saveOrderStatus(os);
                        } catch (Throwable e) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, false);
        }

        String orderComment = orderDetail.getUserComment();
        // The buyer's note is shown only when it is non-blank and not the text "null" in any case.
        if (orderComment != null && !"".equals(orderComment) && !"null".equalsIgnoreCase(orderComment)
                && orderComment.trim().length() > 0) {
            msgLayout.setVisibility(View.VISIBLE);
            msgText.setText(orderComment);
        } else {
            msgLayout.setVisibility(View.GONE);
        }

        totalNumText.setText(totalNum + "");

        feeText.setText(dataManager.formatMoney("", orderDetail.getShippingFee()));
        allMoneyText.setText(dataManager.formatMoney("", orderDetail.getTotalAmount()));

        // Paid and due amounts are shown only from status 41 on. Unparsable amounts stay 0.
        if (orderDetail.getStatusId() >= 41) {

            double payAmount = 0, needPayAmount = 0, totalAmount = 0, preAmount = 0;
            try {
                payAmount = Double.parseDouble(orderDetail.getPayAmount());
            } catch (Throwable e) {
            }

            try {
                // Attributes 3 and 4 take the due amount from RFinalAmount and the deposit from
                // DingjinAmount; other orders use NeedPayAmount and PreOrderFee. preAmount is
                // computed but not used below.
                if (orderDetail.getAttribute() == 3 || orderDetail.getAttribute() == 4) {
                    needPayAmount = Double.parseDouble(orderDetail.getRFinalAmount());
                } else {
                    needPayAmount = Double.parseDouble(orderDetail.getNeedPayAmount());
                }
            } catch (Throwable e) {
            }
            try {
                totalAmount = Double.parseDouble(orderDetail.getTotalAmount());
            } catch (Throwable e) {
            }

            try {
                if (orderDetail.getAttribute() == 3 || orderDetail.getAttribute() == 4) {
                    preAmount = Double.parseDouble(orderDetail.getDingjinAmount());
                } else {
                    preAmount = Double.parseDouble(orderDetail.getPreOrderFee());
                }
            } catch (Throwable e) {
            }

            int hasPreOrder = orderDetail.getHasPreOrder();

            // The row shows when the order is partly paid: without pre-order, total 100 and paid
            // 30 leave 70 due; with pre-order, paid and due must both be positive and leave a
            // remainder.
            if ((payAmount > 0 && (totalAmount - payAmount) > 0 && hasPreOrder == 0)
                    || (payAmount > 0 && needPayAmount > 0 && (totalAmount - needPayAmount - payAmount) > 0 && hasPreOrder == 1)) {
                // A deposit order paid once whose paid plus due exactly equals the total hides the
                // row.
                if (orderDetail.getHasPreOrder() == 1 && orderDetail.getPayCount() == 1 &&
                        (totalAmount - payAmount - needPayAmount == 0)) {
                    payAmountLayout.setVisibility(View.GONE);
                } else {
                    payAmountLayout.setVisibility(View.VISIBLE);
                    // A zero due amount is filled as total minus paid, e.g. 100 - 30 = 70.
                    if (needPayAmount == 0) {
                        needPayAmount = totalAmount - payAmount;
                    }
                    payAmountText.setText(dataManager.formatPrice("", payAmount, false, 16, 14));
                    needPayAmountText.setText(dataManager.formatPrice("", needPayAmount, false, 16, 14));
                }
            } else if ((orderDetail.getHasPreOrder() == 0 && orderDetail.getPayCount() > 1)
                    || (orderDetail.getHasPreOrder() == 1 && orderDetail.getPayCount() > 2)) {
                payAmountLayout.setVisibility(View.VISIBLE);
                payAmountText.setText(dataManager.formatPrice("", payAmount, false, 16, 14));
                needPayAmountText.setText(dataManager.formatPrice("", needPayAmount, false, 16, 14));
            } else {
                payAmountLayout.setVisibility(View.GONE);
            }
        } else {
            payAmountLayout.setVisibility(View.GONE);
        }
        // Red packet values are in cents, e.g. 1250 shows as 12.50; the discount is preferred over
        // the amount when both are positive. Only attribute 2 shows the row.
        if (orderDetail.getAttribute() == 2 && (orderDetail.getRedAmount() > 0 || orderDetail.getRedDiscount() > 0)) {
            if (orderDetail.getRedDiscount() > 0) {
                double discount = ((double) orderDetail.getRedDiscount()) / 100;
                redPakgText.setText(dataManager.formatPrice("", discount, false, 16, 14));
            } else {
                double need = ((double) orderDetail.getRedAmount()) / 100;
                redPakgText.setText(dataManager.formatPrice("", need, false, 16, 14));
            }
            redPakgLayout.setVisibility(View.VISIBLE);
        } else {
            redPakgLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Opens logistics with the item images and total count; an empty or null item list reports a
     * count of 1 and no images.
     */
    private void openLogisticDetail() {
        Intent intent = new Intent();

        ArrayList<String> images = new ArrayList<String>();
        int total = 1;
        if (orderDetail.getOrderList() != null && orderDetail.getOrderList().size() > 0) {
            total = 0;
            for (int i = 0; i < orderDetail.getOrderList().size(); i++) {
                total += orderDetail.getOrderList().get(i).getProductAccount();
                images.add(orderDetail.getOrderList().get(i).getImageUrl());
            }
        }
        Bundle b = new Bundle();
        b.putStringArrayList("images", images);

        intent.putExtra("shopId", orderDetail.getShopId());
        intent.putExtra("shopName", orderDetail.getShopName());
        intent.putExtra("attribute", orderDetail.getAttribute());
        intent.putExtra("money", orderDetail.getTotalAmount());
        intent.putExtra("total", total);
        intent.putExtra("addTime", orderDetail.getAddTime());
        intent.putExtra("orderId", orderDetail.getOrderId());
        intent.putExtra("hasPreOrder", orderDetail.getHasPreOrder());
        intent.setClass(this, LogisticDetailActivity.class);
        intent.putExtras(b);
        startActivity(intent);

    }

    /**
     * Cancels a rights request for the given sub-order; on success the order is reloaded, and
     * errors while building the request are swallowed.
     */
    protected void cancelRights(final Context context, final int orderId, int rightsId) {
        StatLog.trackUserAction(StatLog.Stat.CANCELORDER, "orderDetail");
        try {

            JSONObject params = new JSONObject();
            params.put("appid", 310);
            params.put("userId", dataManager.readTempData("id"));
            params.put("rightsId", rightsId);
            params.put("orderId", orderId);


            RequestSender.postPlain(context, dataManager, "order/rights/cancel", params.toString(), new ApiCallback() {

                @Override
                public void onNetworkError(VolleyError e) {
                    super.onNetworkError(e);
                }

                @Override
                public void onErrorCode(ErrorCode errorCode) {
                    super.onErrorCode(errorCode);
                }

                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);

                    try {
                        data = data.getJSONObject("msg_plaintext");
                        if (data.getInt("statusCode") == 200) {
                            dataManager.showToast(OrderAdapter.class.getName(), "取消退订成功", false);
                            loadOrderDetail(orderDetail.getOrderId());
                        } else {
                            dataManager.showToast(OrderAdapter.class.getName(), "取消退订失败", false);
                        }
                    } catch (JSONException e) {
                    }
                }
            }, true);
        } catch (Throwable e) {
        }
    }

    /**
     * Fetches the review id for an existing review; only a non-empty id opens the add-review
     * screen, otherwise nothing happens.
     */
    protected void gotoReview(OrderDetail orderDetail, Commodity commodity) {
        try {

            JSONObject params = new JSONObject();
            params.put("group_id", orderDetail.getOrderId());
            params.put("order_id", commodity.getNewOrderId());
            params.put("review_id", 0);

            RequestSender.postPlain(this, dataManager, "order/review", params.toString(), new ApiCallback() {

                @Override
                public void onNetworkError(VolleyError e) {
                    super.onNetworkError(e);
                }

                @Override
                public void onErrorCode(ErrorCode errorCode) {
                    super.onErrorCode(errorCode);
                }

                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);

                    try {
                        data = data.getJSONObject("msg_plaintext");
                        // Here the status code is compared as the string "200", unlike the integer
                        // checks elsewhere.
                        if (data.getString("statusCode").equals("200")) {
                            data = data.getJSONObject("content");
                            String flowReviewId = data.getString("id");
                            if (flowReviewId != null && !"".equals(flowReviewId)) {
                                Intent intent = new Intent();
                                Bundle b = new Bundle();
                                b.putSerializable("commodity", commodity);
                                b.putSerializable("orderDetail", orderDetail);
                                intent.putExtras(b);

                                intent.putExtra("flowReviewId", flowReviewId);
                                intent.setClass(MyOrderDetailActivity.this, MyCommentAddActivity.class);
                                startActivityForResult(intent, 123);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }, true);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen is started with request code 123, so any return from them reloads the
        // order.
        if (requestCode == 123 || resultCode == 123) {
            loadOrderDetail("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);

        initBar();
        titleBar.setText("订单详情");

        Intent intent = getIntent();
        // Assumes the starting intent carries extras with a serialized OrderDetail; without extras
        // this line throws. The passed object is shown until the reload replaces it.
        orderDetail = (OrderDetail) intent.getExtras().getSerializable("orderDetail");
        try {
            // isResume defaults to 1 when absent.
            isResume = intent.getIntExtra("isResume", 1);
        } catch (Throwable e) {
            isResume = 1;
        }
        titleBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MyOrderDetailActivity.this.finish();
            }
        });

        // The first bind and fill use the passed-in order directly; no server request is made
        // here.
        bindOrderViews();

        fillOrderData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
