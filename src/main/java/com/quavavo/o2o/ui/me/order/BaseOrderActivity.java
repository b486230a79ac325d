package com.quavavo.o2o.ui.me.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.order.OrderAdapter;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.BitmapUtil;
import com.quavavo.o2o.callback.ApiCallback;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.dialog.DialogUtils;
import com.quavavo.o2o.network.api.RequestSender;
import com.quavavo.o2o.log.StatLog;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.FileImage;
import com.quavavo.o2o.model.ImageItem;
import com.quavavo.o2o.model.OrderDetail;
import com.quavavo.o2o.model.order.PayOrder;
import com.quavavo.o2o.ui.me.service.ApplyForRefundActivity;
import com.quavavo.o2o.ui.me.service.ComplaintDetailActivity;
import com.quavavo.o2o.ui.tuangou.PayWebViewActivity;
import com.quavavo.o2o.common.util.NetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseOrderActivity extends HeadActivity {

    private static final String TAG = BaseOrderActivity.class.getName();
    public ArrayList<FileImage> fileImages;

    /**
     * This sends the cancel request encrypted, with the type fixed at 1. The response is read from
     * "msg_encrypted", whereas the plain-text requests in this class read "msg_plaintext".
     */
    protected void cancelOrder(Context context, String groupId, String reason, final ApiCallback callback){
        StatLog.trackUserAction(StatLog.Stat.CANCELORDER, "orderDetail");
        try {
            JSONObject obj = new JSONObject();
            obj.put("appid", 310);
            obj.put("id", groupId);
            // reason is sent only when it is non-null and non-empty. Otherwise the request has no
            // "reason" field.
            if (reason != null && !"".equals(reason)){
                obj.put("reason",reason);
            }
            obj.put("type",1);
            RequestSender.postEncrypted(context, dataManager, "order/cancelOrder", obj.toString(), new ApiCallback(){
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode error) {
                    super.onErrorCode(error);
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    try {
                        JSONObject json = jsonObject.getJSONObject("msg_encrypted");
                        if(json.getInt("statusCode") == 200){
                            dataManager.showToast(OrderAdapter.class.getName(), "订单取消成功", false);
                            // The caller's callback runs only for statusCode 200. On failure, or
                            // on a response that cannot be parsed, it is never called, and parse
                            // errors are swallowed silently.
                            callback.onResult("ok");
                        } else {
                            dataManager.showToast(OrderAdapter.class.getName(), "订单取消失败", false);
                        }
                    } catch (JSONException e){
                    }
                }
            }, true);
        } catch (Throwable e){
        }
    }

    /**
     * This confirms receipt of the order group for the current user.
     */
    public void confirmReceive(Context context, String orderId, final ApiCallback callback){
        StatLog.trackUserAction(StatLog.Stat.CONFRIMRECEIVE, "orderDetail");
        try {
            JSONObject json = new JSONObject();
            json.put("appid", 310);
            json.put("userId", dataManager.readTempData("id"));
            json.put("orderGroupId", orderId);
            RequestSender.postPlain(context, dataManager, "order/receive/confirm", json.toString(), new ApiCallback(){
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode error) {
                    super.onErrorCode(error);
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    try {
                        JSONObject json = jsonObject.getJSONObject("msg_plaintext");
                        switch (json.getInt("statusCode")) {
                            case 200:// 请求成功
                                dataManager.showToast("MyOrderAdapter", "收货成功", false);
                                // The callback gets an empty string and runs only for statusCode
                                // 200. Other codes show "request failed" and do not notify the
                                // caller.
                                callback.onResult("");
                                break;
                            default:// 请求失败
                                dataManager.showToast("MyOrderAdapter", "请求失败", false);
                                break;
                        }
                    } catch (Throwable t){
                    }
                }
            }, true);
        } catch (Throwable t){
        }
    }

    /**
     * This requests a refund for the order group, with role 1 and the device's IP address.
     */
    protected void refundOrder(Context context, String orderId, final ApiCallback callback){
        StatLog.trackUserAction(StatLog.Stat.REFUNDORDER, "orderDetail");
        try {
            JSONObject obj = new JSONObject();
            obj.put("appid", 310);
            // The current user's id is sent both as userId and as adminId, and the login name as
            // adminName.
            obj.put("userId", dataManager.readTempData("id"));
            obj.put("adminId", dataManager.readTempData("id"));
            obj.put("adminName", dataManager.readTempData("login_name"));
            obj.put("groupId", orderId);
            obj.put("operRole", 1);
            obj.put("ip", NetUtil.getLocalIpAddress());
            RequestSender.postPlain(context, dataManager,"order/pre/refund",obj.toString(),new ApiCallback(){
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
                    try {
                        JSONObject json = jsonObject.getJSONObject("msg_plaintext");
                        if(json.getInt("statusCode") == 200) {
                            dataManager.showToast(OrderAdapter.class.getName(), "订单退订成功", false);
                            // As with cancel, only statusCode 200 notifies the caller.
                            callback.onResult("");
                        }else {
                            dataManager.showToast(OrderAdapter.class.getName(), "订单退订失败", false);
                        }
                    } catch (JSONException e){
                    }
                }
            }, true);
        } catch (Throwable t){
        }
    }

    /**
     * This fetches the order by group id and opens the screen chosen by type. The result comes
     * back through the given activity.
     */
    protected void openOrderDetail(final MyOrderDetailActivity activity, final String groupId, final String type) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderGroupId", groupId);
            RequestSender.postPlain(
                    this,
                    dataManager,
                    "order/getOrderInfoById",
                    obj.toString(),
                    new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            super.onNetworkError(error);
                        }

                        @Override
                        public void onErrorCode(ErrorCode errorCode) {
                            super.onErrorCode(errorCode);
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            try {
                                JSONObject json = result
                                        .getJSONObject("msg_plaintext");
                                OrderDetail orderDetail = null;
                                // statusCode is compared here as a string, and orderDetail stays
                                // null for any value other than "200". That case and an unparsable
                                // result both end in the "no such order" toast.
                                if (json.getString("statusCode").equals("200"))
                                    orderDetail = JSON.parseObject(
                                            json.getString("result"),
                                            OrderDetail.class);
                                if (orderDetail == null) {
                                    dataManager.showToast(TAG, "没有该订单详情", false);
                                    return;
                                }

                                // 传值到订单详情界面
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderDetail",
                                        orderDetail);
                                // The type decides the target screen: "detail", "refund" or
                                // "complaint". All three use request code 123, so onActivityResult
                                // cannot tell them apart by code. Any other type opens nothing.
                                if("detail".equals(type)){
                                    intent.putExtras(bundle);
                                    intent.setClass(BaseOrderActivity.this.getContext(),
                                            MyOrderDetailActivity.class);
                                    activity.startActivityForResult(intent, 123);
                                }

                                if("refund".equals(type)){
                                    // The refund path needs the first commodity. An order with no
                                    // commodity shows the "no such order" toast instead.
                                    if(orderDetail.getOrderList() == null || orderDetail.getOrderList().size() == 0) {
                                        dataManager.showToast(TAG, "没有该订单详情", false);
                                        return;
                                    }
                                    bundle.putSerializable("commodity",orderDetail.getOrderList().get(0));
                                    intent.putExtras(bundle);
                                    intent.setClass(BaseOrderActivity.this.getContext(),
                                            ApplyForRefundActivity.class);
                                    activity.startActivityForResult(intent, 123);
                                }
                                if("complaint".equals(type)){
                                    // For complaints, the commodity stays null when the order list
                                    // is null or empty, and null is put into the bundle.
                                    Commodity commodity = null;
                                    if(orderDetail.getOrderList() != null) {
                                        if(orderDetail.getOrderList().size() > 0) {
                                            commodity = orderDetail.getOrderList().get(0);
                                        }
                                    }
                                    bundle.putSerializable("commodity", commodity);
                                    intent.putExtras(bundle);
                                    intent.setClass(BaseOrderActivity.this.getContext(),
                                            ComplaintDetailActivity.class);
                                    activity.startActivityForResult(intent, 123);
                                }
                            } catch (JSONException e) {
                                Logger.error(TAG, e.getMessage(), e);
                            }
                        }
                    }, true);
        } catch (Throwable t){
        }
    }

    /**
     * 催单
     */
    protected void remindMerchant(OrderDetail orderDetail) {
        // This request uses app_id 800, while the other order calls use appid 310. It is also sent
        // encrypted.
        StatLog.trackUserAction(StatLog.Stat.REMINDMERCHANT, "orderDetail");
        try {
            JSONObject params = new JSONObject();
            params.put("app_id", 800);
            params.put("user_id", dataManager.readTempData("id"));
            params.put("shop_id", orderDetail.getShopId());
            params.put("order_group_id", orderDetail.getOrderId());
            params.put("has_preOrder", orderDetail.getHasPreOrder());
            params.put("process_status_id", orderDetail.getStatusId());
            params.put("payment_time", orderDetail.getPaymentTime());
            RequestSender.postEncrypted(this, dataManager, "user/remind/merchant", params.toString(),
                    new ApiCallback() {
                        @Override
                        public void onNetworkError(VolleyError error) {
                            super.onNetworkError(error);
                        }

                        @Override
                        public void onErrorCode(ErrorCode errorCode) {
                            super.onErrorCode(errorCode);
                        }

                        @Override
                        public void onSuccess(JSONObject result) {
                            super.onSuccess(result);
                            try {
                                JSONObject json = result.getJSONObject("msg_encrypted");
                                if (json.getInt("statusCode") != 200){
                                    dataManager.showToast("myorderadapter", "请求错误", false);
                                    return;
                                } else {

                                    // respcode is read only when the outer statusCode is 200. A
                                    // non-200 statusCode shows the generic error toast instead.
                                    switch (json.getInt("respcode")) {
                                        case 200:// 请求成功
                                            dataManager.showToast(TAG, "亲，已提醒卖家发货哦！", false);
                                            break;
                                        case 300:// 该商家手机号空缺，无法提醒商家发货
                                            dataManager.showToast(TAG,
                                                    "该商家手机号空缺，无法提醒商家发货",
                                                    false);
                                            break;
                                        case 301:// 该订单当前状态不可提醒发货
                                            dataManager.showToast(TAG,
                                                    "该订单当前状态不可提醒发货",
                                                    false);
                                            break;
                                        case 302:// 订单状态异常
                                            dataManager.showToast(TAG, "订单状态异常", false);
                                            break;
                                        case 303:// 当前订单不可提醒，一天只可提醒一次
                                            dataManager.showToast(TAG,
                                                    "当前订单不可提醒，一天只可提醒一次",
                                                    false);
                                            break;
                                        case 304:// 当前订单不可提醒，订单支付24小时后可提醒卖家发货
                                            dataManager.showToast(TAG,
                                                    "当前订单不可提醒，订单支付24小时后可提醒卖家发货",
                                                    false);
                                            break;
                                        // Codes 400, 401, 500 and any unlisted code all show the
                                        // same missing-phone message as 300. Only code 400 uses a
                                        // different toast tag.
                                        case 400:
                                            dataManager.showToast("myorderadapter",
                                                    "该商家手机号空缺，无法提醒商家发货",
                                                    false);
                                            break;
                                        case 401:// 该商家手机号空缺，无法提醒商家发货
                                            dataManager.showToast(TAG,
                                                    "该商家手机号空缺，无法提醒商家发货",
                                                    false);
                                            break;
                                        case 500:// 该商家手机号空缺，无法提醒商家发货
                                            dataManager.showToast(TAG,
                                                    "该商家手机号空缺，无法提醒商家发货",
                                                    false);
                                            break;
                                        default:// 该商家手机号空缺，无法提醒商家发货
                                            dataManager.showToast(TAG,
                                                    "该商家手机号空缺，无法提醒商家发货",
                                                    false);
                                            break;
                                    }
                                }
                            } catch (Throwable t){
                            }
                        }
                    }, true);
        } catch (Throwable t){
        }
    }

    /*
     * 上传图片
     */
    protected void uploadImages(ArrayList<ImageItem> maplist) {
        // Each selected image is scaled down to the pixel height of R.dimen.height_80, written to
        // the cache directory as a new JPEG, and uploaded as that copy rather than the original
        // file.
        Map<String, File> files = new HashMap<String, File>();
        for (int i = 0; i < maplist.size(); i++) {
            // Entries with an empty imagePath or with id 1 are skipped and never uploaded.
            if (!"".equals(maplist.get(i).imagePath) && maplist.get(i).id != 1) {
                Bitmap bitmap = BitmapUtil.decodeFile(
                        new File(maplist.get(i).imagePath), getContext().getResources()
                                .getDimensionPixelSize(R.dimen.height_80)// 设置缩放比例
                );
                // The file name comes from the current time in milliseconds, so two images scaled
                // within the same millisecond get the same path.
                File file = new File(getCacheDir(), System.currentTimeMillis()
                        + ".jpg");
                dataManager.saveLocalBitmap(bitmap, file);
                // The part key uses the list index, so skipped entries leave gaps. For example, if
                // entry 0 is skipped, the keys are "file[1]", "file[2]" and so on.
                files.put("file[" + i + "]", file);// 上传图片
            }
        }
        RequestSender.uploadFiles(getContext(), files, dataManager, "sys/upload", "1.jpg", new ApiCallback() {
            @Override
            public void onResult(String result) {
                super.onResult(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String jsonResult = json.getString("result");
                    if (jsonResult == null || jsonResult.equals("null")) {

                    } else {
                        // The parsed list replaces fileImages. Handler message 1 is sent only
                        // after this assignment, so the handler can read the new list. A "result"
                        // that is null or the text "null" leaves fileImages as it was and sends no
                        // message.
                        fileImages = (ArrayList<FileImage>) JSON.parseArray(jsonResult, FileImage.class);
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
                // Every upload failure shows this same toast, whatever the cause.
                dataManager.showToast(TAG, "此图片已经上传过了，请重新上传", false);
            }
        }, true);
    }

    protected JSONArray toJsonArray(ArrayList<FileImage> fileImages) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Each FileImage becomes one object: size goes into "imgTitle", the original name into
            // "shaName" and the file URL into "imgPath". If a put fails, the entries added so far
            // are still returned.
            for (int i = 0; i < fileImages.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imgTitle", fileImages.get(i).getSize());
                jsonObject.put("shaName", fileImages.get(i).getOriginName());
                jsonObject.put("imgPath", fileImages.get(i).getFileUrl());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * tradeNos is one trade number or a comma-separated list of them. It is passed as
     * sourceVoucherNo together with the current app key, device id, session id and user id. The
     * built URL then opens in PayWebViewActivity.
     */
    public void startPayment(String tradeNos) {
        StatLog.trackUserAction(StatLog.Stat.PAY, "orderDetail");
        Map<String, String> map = new HashMap<String, String>();
        map.put("appkey", QOPENService.getAuthInfo().appKey);
        map.put("deviceid", QOPENService.getAuthInfo().deviceId);
        map.put("sessionid", QOPENService.getAuthInfo().sessionId);
        map.put("userid", dataManager.readTempData("id"));
        map.put("source", "200000010000");
        map.put("sourceVoucherNo", tradeNos);
        map.put("memberType", "1");
        map.put("merchantName", "商城订单");
        final String url = "https://pay.example/cashier-wap/cashier/somePay.htm";
        String payUrl = RequestSender.buildUrl(map, url);
        Bundle bundle = new Bundle();
        bundle.putString("payUrl",payUrl);
        openActivity(PayWebViewActivity.class,bundle);
    }

    public void payPackage(String orderId) {
        try {
            // An empty or null package id stops here, before any request is sent.
            if(TextUtils.isEmpty(orderId)){
                Logger.error("BaseOrderActivty", "packageId is null");
                return;
            }
            final JSONObject json = new JSONObject();
            json.put("userId", dataManager.readTempData("id"));
            json.put("packageId",orderId);
            RequestSender.postPlain(this, this.dataManager, "order/package/list", json.toString(), new ApiCallback() {
                @Override
                public void onNetworkError(VolleyError error) {
                    super.onNetworkError(error);
                }

                @Override
                public void onErrorCode(ErrorCode errorCode) {
                    super.onErrorCode(errorCode);
                }

                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    try {
                        // Only a response_code of "000" is handled further. Any other code is only
                        // logged.
                        if ("000".equals(response.getString("response_code"))) {
                            JSONObject json = response.getJSONObject("msg_plaintext");
                            if(json != null && json.getInt("statusCode") == 200){
                                List<PayOrder> orderTrades = JSON.parseArray(json.getJSONArray("result").toString(), PayOrder.class);
                                if(orderTrades != null){
                                    // 只保留状态为 41 或 20 的订单
                                    ArrayList<PayOrder> payOrders = new ArrayList<PayOrder>();
                                    for (PayOrder order : orderTrades){
                                        if(order.getProcessStatus_id() == 41 || order.getProcessStatus_id() == 20){
                                        }else{
                                            payOrders.add(order);
                                        }
                                    }
                                    orderTrades.removeAll(payOrders);
                                    // More than one payable order means they share a promotion and
                                    // must be paid together. The user confirms in a dialog, and
                                    // all their trade numbers go into a single payment.
                                    if(orderTrades.size()>1){
                                        String content = "您的订单[" + orderTrades.get(0).getOrderGroup_id() + "]" +
                                                "等为促销订单，"+orderTrades.size()+"个订单由于参加同一促销，需要合并付款才能享受优惠，点击'确认'去合并付款";
                                        DialogUtils.showConfirmDialog(BaseOrderActivity.this, null, "确定", null, "\n"+content, Gravity.CENTER, new ConfirmCallback() {
                                            @Override
                                            public void onConfirm(String content) {
                                                super.onConfirm(content);
                                                StringBuffer tradeNos = new StringBuffer();
                                                for (PayOrder orderTrade : orderTrades){
                                                    tradeNos.append(orderTrade.getTrade_no()).append(",");
                                                }
                                                // This removes the trailing comma. For example,
                                                // "T1,T2," becomes "T1,T2". The buffer is never
                                                // empty here, because this runs only when there are
                                                // at least two orders.
                                                tradeNos.replace(tradeNos.length() - 1, tradeNos.length() , "");
                                                startPayment(tradeNos.toString());
                                                Logger.debug("Thread.V",tradeNos.toString());
                                            }
                                        });
                                    }else if(orderTrades.size()>0){
                                        // A single payable order goes straight to payment without
                                        // a dialog.
                                        startPayment(orderTrades.get(0).getTrade_no());
                                    }else{
                                        // An empty list after filtering means no order of the
                                        // package is in status 41 or 20.
                                        dataManager.showToast(TAG,"当前没有可支付订单请联系商家", true);
                                        return;
                                    }
                                }
                            }
                        }else {
                            Logger.error("BaseOrderActivty", ""+response);
                        }
                    }catch (Exception e){
                        Logger.error(TAG,""+e.getMessage(), e);
                        e.printStackTrace();
                    }
                }
            },true);
        } catch (Exception e) {
        }

    }
}
