package com.quavavo.o2o.ui.me.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ImageGridAdapter;
import com.quavavo.o2o.album.LoadActivity;
import com.quavavo.o2o.album.SelectImageActivity;
import com.quavavo.o2o.image.ImageLoader;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.listview.NoScrollListenerGridView;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImageItem;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.OrderService;
import com.quavavo.o2o.model.order.ReturnDetail;
import com.quavavo.o2o.ui.me.order.BaseOrderActivity;
import com.quavavo.o2o.ui.me.order.OrderActionDialog;
import com.quavavo.o2o.ui.me.order.ReturnOrder;
import com.quavavo.o2o.widget.QJEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForRefundActivity extends BaseOrderActivity {
    private static final int ONE_CODE = 1;
    private static final int TWO_CODE = 2;

    private static final String TAG4 = ApplyForRefundActivity.class.getName();
    private OrderDetail orderDetail;
    private ImageView productLogoView;
    private TextView orderNameView;
    private TextView totalAmountView;
    private TextView quantityView;
    private View orderServiceView;
    private TextWatcher moneyTextWatcher;

    private EditText refundMoneyInput;
    private TextView maxMoneyView;

    private TextView refundReasonView;
    private CheckBox returnFeeCheckBox;
    private QJEditText refundDescEditText;
    private TextView lengthCountView;
    private NoScrollListenerGridView cameraGridView;
    private ImageGridAdapter imageAdapter;
    private TextView tipView;
    private TextView submitButton;
    private ArrayList<ImageItem> imageItems;
    private ArrayList<FileImage> fileImages2;

    private ReturnDetail returnDetail;
    private ReturnOrder returnOrder;
    private Commodity commodity;

    private int counter = 0;

    private String selectedReason = null;

    double maxRefundAmount = 0;

    private void queryOrderService(String ic) {
        try {
            JSONObject json = new JSONObject();
            JSONArray ids = new JSONArray();
            ids.put(ic);
            try {
                json.put("itemIdList", ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestSender.postPlain(this,
                    dataManager,
                    "order/service/status",
                    json.toString(), new ApiCallback() {

                        @Override
                        public void onNetworkError(VolleyError volleyError) {
                            super.onNetworkError(volleyError);
                        }

                        @Override
                        public void onSuccess(JSONObject json) {
                            super.onSuccess(json);
                            try {
                                JSONObject obj = json.getJSONObject("msg_plaintext");
                                if (obj != null && obj.getInt("statusCode") == 200) {
                                    JSONArray result = obj.getJSONArray("result");
                                    List<OrderService> os = JSON.parseArray(result.toString(), OrderService.class);
                                    Boolean f = false;
                                    if (os != null && os.size() > 0) {
                                            // A first entry with a positive id means the service
                                            // list is real. Service 6 is shown if any entry
                                            // carries it, otherwise -1 is passed.
                                            if (os.get(0).getId() > 0) {
                                                for (OrderService or : os) {
                                                    if (or.getOrderService_id() == 6) {
                                                        f = true;
                                                    }
                                                }

                                                if (f) {
                                                    dataManager.showOrderService(ApplyForRefundActivity.this, orderServiceView, 6);
                                                }
                                                else {
                                                    dataManager.showOrderService(ApplyForRefundActivity.this, orderServiceView, -1);
                                                }
                                            }
                                            else {
                                                dataManager.showOrderService(ApplyForRefundActivity.this, orderServiceView, -1);
                                            }
                                        }
                                    else {
                                        dataManager.showOrderService(ApplyForRefundActivity.this, orderServiceView, -1);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }, false);
        } catch (Throwable t) {
        }
    }

    private void fetchOrderInfo() {
        try {
            JSONObject json = new JSONObject();
            json.put("appid", 310);
            json.put("groupId", orderDetail.getOrderId());

            // A commodity means a refund for one item, using its new order id and its own service
            // status. Otherwise the whole sub-order is used and no service is shown.
            if (null != commodity ) {
                json.put("id", commodity.getNewOrderId());

                queryOrderService(commodity.getItemId());
            }
            else {
                json.put("id", orderDetail.getSubOrderId());

                dataManager.showOrderService(this, orderServiceView, -1);
            }

            RequestSender.postPlain(this,
                    dataManager,
                    "order/info",
                    json.toString(), new ApiCallback() {

                        @Override
                        public void onNetworkError(VolleyError volleyError) {
                            super.onNetworkError(volleyError);
                        }

                        @Override
                        public void onErrorCode(ErrorCode result) {
                            super.onErrorCode(result);
                        }

                        @Override
                        public void onSuccess(JSONObject json) {
                            super.onSuccess(json);
                            try {
                                JSONObject result = json.getJSONObject("msg_plaintext");
                                if (result.getInt("statusCode") == 200) {
                                    JSONObject data = result.getJSONObject("result").getJSONObject("orderGroupVo");
                                    // The server value isableShippingFee of 0 turns off the
                                    // return-fee option. This runs after initViews has set up the
                                    // checkbox, because the reply arrives later.
                                    if (data.getInt("isableShippingFee") == 0) {
                                        returnFeeCheckBox.setEnabled(false);
                                    }
                                    else {
                                        returnFeeCheckBox.setEnabled(true);
                                    }
                                }
                            } catch (Throwable t) {
                            }
                        }
                    }, true);
        } catch (Throwable t) {
        }
    }

    private void initImageList() {
        imageItems = new ArrayList<ImageItem>();
        ImageItem item = new ImageItem();
        item.id = 1;
        item.imagePath = "";
        imageItems.add(item);
    }

    private void initViews() {
        ImageLoader imageLoader = ImageLoader.create(this, dataManager, R.drawable.ic_default);
        productLogoView = (ImageView) findViewById(R.id.productLogo);
        if (null != commodity) {
            imageLoader.displayImage(commodity.getImageUrl(), productLogoView, getResources().getDimensionPixelSize(R.dimen.height_60));
        }
        else {
            dataManager.loadImage(null, productLogoView);
        }

        orderNameView = (TextView) findViewById(R.id.orderName);
        totalAmountView = (TextView) findViewById(R.id.order_show_totalAmount);
        quantityView = (TextView) findViewById(R.id.order_show_num);

        if (null != commodity) {
            orderNameView.setText(commodity.getItemName());
            totalAmountView.setText(dataManager.formatMoney("", commodity.getItemPrice()));
            quantityView.setText("x" + commodity.getProductAccount());
        }
        else {
            orderNameView.setText(orderDetail.getShopName());
            totalAmountView.setText(dataManager.formatMoney("", orderDetail.getTotalAmount()));
            quantityView.setText("x1");
        }

        refundMoneyInput = (EditText) findViewById(R.id.refundMoney);
        maxMoneyView = (TextView) findViewById(R.id.returnMaxMoney);
        refundReasonView = (TextView) findViewById(R.id.refundFor);
        submitButton = (TextView) findViewById(R.id.btnSubmit);
        returnFeeCheckBox = (CheckBox) findViewById(R.id.isReturnFee);
        cameraGridView = (NoScrollListenerGridView) findViewById(R.id.refundCameraGridView);

        imageAdapter = new ImageGridAdapter(getContext(), dataManager, imageItems);
        imageAdapter.setupGrid(cameraGridView, R.dimen.height_60, R.dimen.height_60, 4);
        cameraGridView.setNumColumns(4);
        cameraGridView.setAdapter(imageAdapter);

        cameraGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                DialogUtils.showChoiceDialog(getContext(),
                        R.string.select_photo,
                        R.string.camera_photo,
                        new ConfirmCallback() {

                            @Override
                            public void onFirstOption(String result) {
                                super.onFirstOption(result);
                                Bundle bundle = new Bundle();
                                // Tells the picker it may choose at most 3 images, matching the
                                // limit kept in onActivityResult.
                                bundle.putInt("size", 3);
                                bundle.putSerializable("newImage", imageItems);

                                dataManager.openActivity(getContext(), SelectImageActivity.class.getName(), "1", bundle);
                            }

                            @Override
                            public void onSecondOption(String result) {
                                super.onSecondOption(result);

                                dataManager.openActivity(getContext(), LoadActivity.class.getName());
                            }
                        });
            }
        });
        cameraGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list always ends with a placeholder, id 1 with an empty path, that opens the
                // picker. A list holding only that placeholder is left as it is.
                if (imageItems.size() != 1 || !"".equals(imageItems.get(0).imagePath)) {
                    if (imageItems.size() == 0) {
                        ImageItem item = new ImageItem();
                        item.id = 1;
                        item.imagePath = "";
                        imageItems.add(item);
                    } else {
                        imageItems.remove(position);
                        // Fewer than 3 real images means there is room again, so any old
                        // placeholder is dropped and one is added at the end.
                        if (imageItems.size() < 3) {
                            for (int i = 0; i < imageItems.size(); i++) {
                                if ("".equals(imageItems.get(i).imagePath)) {
                                    imageItems.remove(i);
                                }
                            }
                            ImageItem item = new ImageItem();
                            item.id = 1;
                            item.imagePath = "";
                            imageItems.add(item);
                        }
                        imageAdapter.setImageItems(imageItems);
                    }
                }
                return false;
            }
        });

        /** 运费为0时不能退运费 **/
        double shippingFee = 0.0;
        try {
            shippingFee = new BigDecimal(orderDetail.getShippingFee()).doubleValue();
        } catch (Throwable t) {
        }

        // A fee that is zero or cannot be parsed disables the return-fee option.
        if (shippingFee == 0.0) {
            returnFeeCheckBox.setEnabled(false);
        }
        try {
            // 实付金额
            double payAmount = (new BigDecimal(orderDetail.getPayAmount()).doubleValue() * 100.0 - (shippingFee * 100.0));
            maxRefundAmount = Math.round(payAmount);

            if (null != commodity) {
                if (orderDetail.getAttribute() == 2 && orderDetail.getHasPreOrder() == 1) {
                    // 预售总金额
                    double totalAmount = Double.parseDouble(orderDetail.getTotalAmount());
                } else {
                    // 实退金额
                    double payment = new BigDecimal(commodity.getSubtotals() / 100.0).doubleValue();

                    // For a single item, the cap is its subtotal times its quantity, kept in
                    // cents. getSubtotals() is divided by 100 and multiplied back by 100 here.
                    if (maxRefundAmount > (payment * (double) commodity.getProductAccount() * 100.0f)) {
                        maxRefundAmount = (payment * (double) commodity.getProductAccount()) * 100.0f;
                    }
                }
            }

            // Converts back to yuan, so 9050 becomes 90.5.
            maxRefundAmount /= 100.0f;

        } catch (Throwable t) {
            // Any parse failure leaves a cap of 0, and then every positive amount is refused at
            // submit.
            maxRefundAmount = 0;
        }

        DecimalFormat format = new DecimalFormat("0.##");

        double totalAmount = 0.0;
        try {
            if (null != commodity) {
                totalAmount = new BigDecimal(commodity.getItemPrice()).doubleValue();
            } else {
                totalAmount = (new BigDecimal(orderDetail.getTotalAmount()).doubleValue() * 100.0 - shippingFee * 100.0) / 100.0;
            }
        } catch (Throwable t) {
        }

        // At status 41 or below, the amount is filled in and locked only when the cap is positive
        // and below the total. Otherwise the field stays empty and editable. Above 41, the cap is
        // prefilled but can still be edited.
        if (orderDetail.getStatusId() <= 41) {
            if (maxRefundAmount > 0 && totalAmount - maxRefundAmount > 0) {
                maxMoneyView.setText(Html.fromHtml("\u9000\u6b3e\u91d1\u989d<font color=#db0000>*</font>)"));
                refundMoneyInput.setText(format.format(maxRefundAmount));
                refundMoneyInput.setEnabled(false);
            }
        } else {
            maxMoneyView.setText(Html.fromHtml("\u9000\u6b3e\u91d1\u989d<font color=#db0000>*</font>"));
            refundMoneyInput.setText(format.format(maxRefundAmount));
        }

        moneyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    String d = s.toString();
                    int dotP = d.indexOf(".");
                    // Text that starts with a dot is cleared. This is posted, so it runs after the
                    // current edit has finished.
                    if (dotP == 0) {
                        refundMoneyInput.post(new Runnable() {
                            @Override
                            public void run() {
                                refundMoneyInput.removeTextChangedListener(moneyTextWatcher);
                                refundMoneyInput.setText("");
                                refundMoneyInput.addTextChangedListener(moneyTextWatcher);
                            }
                        });
                    }
                    if (dotP > 0) {
                        // Keeps at most two digits after the dot, so "1.234" becomes "1.23". The
                        // watcher is removed around setText so the change does not call it again.
                        if (d.length() - dotP > 2) {
                            d = d.substring(0, dotP + 2);

                            refundMoneyInput.removeTextChangedListener(moneyTextWatcher);
                            d = s.toString().substring(0, s.toString().indexOf(".") + 3);
                            refundMoneyInput.setText(d);
                            refundMoneyInput.setSelection(d.length());
                            refundMoneyInput.addTextChangedListener(moneyTextWatcher);
                        }
                    }
                    // Strips leading zeros from whole numbers: "007" becomes "7", and "00" becomes
                    // "0" rather than empty. Text containing a dot is left alone, so "0.5" stays.
                    if (d.indexOf("0") == 0 && d.length() > 1 && d.indexOf(".") == -1) {
                        refundMoneyInput.removeTextChangedListener(moneyTextWatcher);
                        d = d.replaceFirst("^0*", "");  //去除前面所有的0
                        if ("".equals(d)) {
                            d = "0";
                        }

                        refundMoneyInput.setText(d);
                        refundMoneyInput.setSelection(d.length());
                        refundMoneyInput.addTextChangedListener(moneyTextWatcher);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        refundMoneyInput.addTextChangedListener(moneyTextWatcher);

        refundReasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderActionDialog(
                        ApplyForRefundActivity.this,
                        "refund",
                        selectedReason,
                        v,
                        new ConfirmCallback() {
                            @Override
                            public void onResult(final String reason) {
                                super.onResult(reason);
                                // "negative" means the dialog closed without a choice, so a
                                // default text is set and selectedReason is kept.
                                if ("negative".equals(reason)) { // 没有选
                                    refundReasonView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refundReasonView.setText("\u4e0e\u5356\u5bb6\u534f\u5546\u4e00\u81f4\u9000\u6b3e");
                                        }
                                    });

                                } else {
                                    selectedReason = reason;
                                    refundReasonView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refundReasonView.setText(reason);
                                        }
                                    });
                                }
                            }
                        });
            }
        });
        // 运费为0,不显示退运费选项
        if ("0".equals(orderDetail.getShippingFee())) {
            returnFeeCheckBox.setVisibility(View.GONE);
        } else {
            returnFeeCheckBox.setText(Html.fromHtml("\u9000\u8fd8\u8fd0\u8d39 <font color=red>" + orderDetail.getShippingFee() + "</font> \u5143 (\u8fd0\u8d39\u53ea\u80fd\u9000\u4e00\u6b21)"));
        }
        refundDescEditText = (QJEditText) findViewById(R.id.editTextView);
        lengthCountView = (TextView) findViewById(R.id.editTextViewLengthCount);
        refundDescEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                System.out.println("============" + s + "    " + s.toString().length());
                System.out.println(s + "===" + start + "===" + before + "===" + count);
                lengthCountView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows how many of the 200 characters are left.
                        lengthCountView.setText(200 - s.toString().length() + "");
                    }
                });

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDetail = new ReturnDetail();
                if (refundReasonView.getText().toString() != null && !"".equals(refundReasonView.getText().toString())) {
                    returnDetail.setRefundReason(refundReasonView.getText().toString());
                } else {
                    dataManager.showToast(TAG4, "\u8bf7\u9009\u62e9\u9000\u6b3e\u7406\u7531", false);
                    return;
                }

                String refundMoneyText = refundMoneyInput.getText().toString();
                if (refundMoneyText == null || "".equals(refundMoneyText) || refundMoneyText.length() <= 0) {
                    dataManager.showToast(ApplyForRefundActivity.class.getName(), "\u8bf7\u586b\u5199\u9000\u6b3e\u91d1\u989d", false);
                    return;
                } else if ((refundMoneyText.length() - refundMoneyText.indexOf(".")) == 1) {
                    dataManager.showToast(ApplyForRefundActivity.class.getName(), "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u9000\u6b3e\u91d1\u989d", false);
                    return;
                } else {

                    try {
                        // "0" is accepted only when the return-fee box is checked; the refund must
                        // then be the shipping fee alone.
                        if (!returnFeeCheckBox.isChecked() && "0".equals(refundMoneyText)) {
                            dataManager.showToast(ApplyForRefundActivity.class.getName(), "\u9000\u6b3e\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0\u6216\u9009\u62e9\u9000\u8fd0\u8d39", false);
                            return;
                        }
                        if (returnFeeCheckBox.isChecked() && "0".equals(refundMoneyText)) {
                        } else {
                            double _refundMoney = Double.parseDouble(refundMoneyText);
                            if (_refundMoney <= (double) 0) {
                                dataManager.showToast(ApplyForRefundActivity.class.getName(), "\u9000\u6b3e\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0", false);
                                return;
                            }
                            // maxRefundAmount is in yuan at this point, the same unit as the typed
                            // text.
                            if (maxRefundAmount < _refundMoney) {
                                dataManager.showToast(ApplyForRefundActivity.class.getName(), "\u6700\u591a\u53ef\u9000"+ maxRefundAmount + "\u5143", false);
                                return;
                            }
                        }
                    } catch (Throwable t) {
                    }

                    // Converts the amount in yuan to a string of whole cents for "price". "12.5"
                    // becomes "1250", "12.34" becomes "1234", and the branch below turns "12" into
                    // "1200". A trailing dot was already rejected above, and the watcher keeps at
                    // most two decimals.
                    if (refundMoneyText.indexOf(".") > 0) {
                        switch ( (refundMoneyText.length() - refundMoneyText.indexOf("."))) {
                            case 1:
                                refundMoneyText = refundMoneyText.replace(".", "") + "00";
                                break;
                            case 2:
                                refundMoneyText = refundMoneyText.replace(".", "") + "0";
                                break;
                            case 3:
                                refundMoneyText = refundMoneyText.replace(".", "");
                                break;
                            default:
                                refundMoneyText = refundMoneyText.replace(".", "");
                                break;
                        }
                    } else if (refundMoneyText.indexOf(".") == -1) { //整数
                        refundMoneyText = refundMoneyText + "00";
                    }

                    returnDetail.setPrice(refundMoneyText);
                    // The server flag uses 1 for a fee refund and 2 for none.
                    if (returnFeeCheckBox.isChecked()) {
                        returnDetail.setIsReturnFee(1);
                    } else {
                        returnDetail.setIsReturnFee(2);
                    }
                    String desc = refundDescEditText.getText().toString();
                    if (desc != null && !"".equals(desc)) {
                        returnDetail.setRefundDesc(desc);
                    }


                    // upload image
                    if (imageItems != null && imageItems.size() > 0 && !"".equals(imageItems.get(0).imagePath)) {
                        uploadImages(imageItems);
                    } else {
                        submitRefund(fileImages2);

                    }


                }

            }
        });

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // fileImages here is the field filled by the upload in the parent class, not the submit
        // parameter.
        submitRefund(fileImages);
    }

    protected void submitRefund(ArrayList<FileImage> fileImages) {
        try {
            JSONObject json = new JSONObject();
            // 申请用户id
            String userId = dataManager.readTempData("id");
            String loginName = dataManager.readTempData("login_name");
            json.put("appid", 310);
            json.put("userId", userId);
            json.put("handlerName", loginName);
            json.put("contactName", loginName);
            json.put("contactPhone", dataManager.readTempData("mobile"));
            json.put("createBy", 0);
            // 订单id
            json.put("groupId", orderDetail.getOrderId());
            // 是否退运费
            json.put("isReturnFee", returnDetail.getIsReturnFee());
            // Which sub-order id is sent depends on the order attribute. For attribute 2 it is
            // sent only when a single item is being refunded.
            if (orderDetail.getAttribute() == 3 || orderDetail.getAttribute() == 4 ) {
                json.put("orderId",orderDetail.getSubOrderId());
            }
            else if (orderDetail.getAttribute() == 2) {
                if (null != commodity ) {
                    json.put("orderId",commodity.getNewOrderId());
                }
            }

            json.put("price", returnDetail.getPrice());
            if (!"".equals(returnDetail.getRefundDesc())) {
                json.put("refundDesc", returnDetail.getRefundDesc());
            }
            json.put("refundReason", returnDetail.getRefundReason());
            json.put("returnType", returnDetail.getReturnType());
            if (fileImages != null) {
                try {
                    if (fileImages.size() > 0) {

                        StringBuffer imageIds = new StringBuffer();
                        for (int i = 0; i < fileImages.size(); i++) {
                            if (fileImages.get(i).getImageId() > 0) {
                                // Ids are joined with commas, and ids of 0 or less are skipped.
                                if (i > 0 ) {
                                    imageIds.append(",");
                                }
                                imageIds.append(fileImages.get(i).getImageId());
                            }
                        }

                        if (imageIds != null && imageIds.length() > 0) {
                            json.put("voucherImgs", imageIds.toString());
                        }
                    }
                } catch (Throwable t) {
                }
            }

            RequestSender.postPlain(this,
                    dataManager,
                    "order/return/create",
                    json.toString(), new ApiCallback() {

                        @Override
                        public void onNetworkError(VolleyError volleyError) {
                            super.onNetworkError(volleyError);
                        }

                        @Override
                        public void onErrorCode(ErrorCode result) {
                            super.onErrorCode(result);
                        }

                        @Override
                        public void onSuccess(JSONObject successResult) {
                            super.onSuccess(successResult);

                            try {
                                JSONObject result = successResult.getJSONObject("msg_plaintext");
                                if (result.getInt("statusCode") != 200) {
                                    String msg = result.getString("msg");
                                    dataManager.showToast(TAG4, msg, false);
                                } else {
                                    dataManager.showToast(TAG4, "\u7533\u8bf7\u9000\u6b3e\u6210\u529f", false);
                                    finish();
                                }
                            } catch (Throwable t) {
                            }

                        }
                    }, true);
        } catch (Throwable t) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle b = data.getExtras();

            if (b.get("imageLists") != null) {
                imageItems = (ArrayList<ImageItem>) b.get("imageLists");
            } else if (b.get("image") != null) {
                ImageItem item = (ImageItem) b.get("image");
                imageItems.add(item);
            }
        }
        if (imageItems != null && imageItems.size() > 1) {
            // Sorts by id, highest first, so the placeholder with id 1 falls to the end. The
            // comparator never returns 0.
            Collections.sort(imageItems, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareItems((ImageItem) lhs, (ImageItem) rhs);
                }

                public int compareItems(ImageItem lhs, ImageItem rhs) {
                    return lhs.id < rhs.id ? 1 : -1;
                }
            });
        }
        // Restores the invariant of at most 3 items plus one trailing placeholder. An empty list
        // gets just the placeholder.
        if (imageItems.size() == 0) {
            ImageItem item = new ImageItem();
            item.id = 1;
            item.imagePath = "";
            imageItems.add(item);
        } else if (imageItems.size() > 3) {
            imageItems.remove(imageItems.size() - 1);
        } else {
            if (imageItems.get(imageItems.size() - 1).id != 1) {
                ImageItem item = new ImageItem();
                item.id = 1;
                item.imagePath = "";
                imageItems.add(item);
            }
        }

        // With more than 3 entries the placeholder is removed first, then the last extra image if
        // 3 are still exceeded.
        if (imageItems.size() > 3) {
            for (int i = 0; i < imageItems.size(); i++) {
                if ("".equals(imageItems.get(i).imagePath)) {
                    imageItems.remove(i);
                }
            }

            if (imageItems.size() > 3) {
                imageItems.remove(imageItems.size() - 1);
            }
        }

        imageAdapter.setImageItems(imageItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_refund);
        initBar();
        titleBar.setText("\u7533\u8bf7\u9000\u6b3e");
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle b = getIntent().getExtras();
        commodity = (Commodity)b.getSerializable("commodity");
        orderDetail = (OrderDetail)b.getSerializable("orderDetail");
        
        // A blank OrderDetail lets the getters below run when none was passed in.
        if (null == orderDetail) {
            orderDetail = new OrderDetail();
        }

        // Must be found before fetchOrderInfo, which may use it straight away.
        orderServiceView = findViewById(R.id.order_service);

        // imageItems must exist before initViews builds the grid adapter from it.
        initImageList();

        fetchOrderInfo();

        initViews();


    }
}
