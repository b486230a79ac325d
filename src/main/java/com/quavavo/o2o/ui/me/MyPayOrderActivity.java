package com.quavavo.o2o.ui.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.PayOrderAdapter;
import com.quavavo.o2o.common.OnTitleClickListener;
import com.quavavo.o2o.model.main.Areas;
import com.quavavo.o2o.dao.AreasDao;
import com.quavavo.o2o.listview.NoScrollListView;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.log.StatLog;
import com.quavavo.o2o.model.Address;
import com.quavavo.o2o.model.order.RedMoney;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.model.sales.OrderGroup;
import com.quavavo.o2o.model.sales.OrderItem;
import com.quavavo.o2o.model.sales.OrderParams;
import com.quavavo.o2o.model.sales.SendType;
import com.quavavo.o2o.thread.parent.RequestTask;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.util.PriceUtils;
import com.quavavo.o2o.ui.me.order.MyOrderActivity;
import com.quavavo.o2o.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MyPayOrderActivity extends HeadActivity implements
        OnTitleClickListener {

    public static final String LOG_TAG = "MyPayOrderActivity";
    public static final String ACTION_PAY_ORDER = "com.quavavo.020.MyPayOrderActivity.action";
    public static final String ACTION_SHOPPING_CART = "com.quavavo.020.MyPayOrderActivity.action.MyShoppingCarttActivity";
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    public static List<RedMoney> redMoneyList = new ArrayList<RedMoney>();//缓存的红包

    ArrayList<ItemBase> items; //接收购物车传过来的选择的商品：每个商品对应的商家ID 数量
    ArrayList<OrderGroup> orderGroups; //生成订单的所必须的商品信息

    private TextView usernameView, mobileView,
            addressView, addAddressView, confirmPayButton; //收货地址信息及操作
    TextView totalView; // 总金额
    Address address; //收货地址
    private NoScrollListView orderListView; //订单商品列表
    PayOrderAdapter orderAdapter; //处理商品数量修改 和 总金额 变化
    private RelativeLayout topLayout;

    private AreasDao areasDao;

    private LocalBroadcastManager localBroadcastManager;
    Activity activity;

    boolean addressValid = true;

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_SHOPPING_CART.equals(action)) {
                MyPayOrderActivity.this.finish();//结束当前的页面
                Intent orderIntent = new Intent(MyPayOrderActivity.this, MyOrderActivity.class);
                orderIntent.putExtra("isLogin", false);
                startActivity(orderIntent);
            } else if (ACTION_PAY_ORDER.equals(action)) {
                sendCartBroadcast();
            }
        }

    };

    /**
     * Submits the order: validates address, shipping choice and item status, applies selected red
     * packets, then posts to "order/cart/create". Every early exit after freezing calls
     * unfreezeRedMoney so frozen red packets are released, except the unpurchasable-item dialog
     * branch, which returns without unfreezing.
     */
    final void submitOrder() {
        if (!addressValid) {
            dataManager.showToast("您选择的收货地址无法送达，请重新选择收货地址", false);
            unfreezeRedMoney();
            return;
        }
        boolean net = NetUtil.checkNet(MyPayOrderActivity.this);
        if (net) {
            OrderParams orderParams = new OrderParams();
            orderParams.setAppid("310");
            for (int i = 0; i < orderGroups.size(); i++) {
                OrderGroup orderGroup = orderGroups.get(i);
                // A send type of -1 means the shop offers two shipping methods and the user has
                // not picked one yet; the whole submit stops at the first such shop.
                if (orderGroup.getSendType() == -1) {
                    dataManager.showToast(orderGroup.getShopName() + " 未选择物流方式！", false);
                    unfreezeRedMoney();
                    return;
                }
                // A send type of 0 is sent to the server as 1.
                if (orderGroup.getSendType() == 0) {
                    orderGroup.setSendType(1);
                }
                // The comment box is read from the visible child at the same index as the group,
                // so this relies on NoScrollListView laying out every row; getChildAt returns null
                // for a row that is not laid out.
                View view = orderListView.getChildAt(i);
                EditText orderEdit = (EditText) view.findViewById(R.id.order_edit);
                String userComment = orderEdit.getText().toString();
                orderGroup.setUserComment(userComment);
                List<OrderItem> orderList = orderGroup.getItemList();
                if (orderList != null) { // 检测商品是否可购买
                    for (int j = 0; j < orderList.size(); j++) {
                        OrderItem item = orderList.get(j);
                        // Only items with status 1 are purchasable; their promotion id is copied
                        // into promotionItemId before serialising.
                        if (item.getItemStatus() == 1) {
                            item.setPromotionItemId(item.getPromotionId());
                        } else {
                            dataManager.showDialog(MyPayOrderActivity.this, "温馨提示",
                                    "您选中的商品中,部分无法购买，请重新确认", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }

                                    });
                            return;
                        }
                    }
                }
            }

            // Must run before the groups are serialised below, because it writes the red packet
            // id, amount and minimum into the groups that go into the request.
            applyRedMoney();

            orderParams.setOrderGroupList(orderGroups);

            String source_area = dataManager.readCityTag();
            orderParams.setSourceArea(source_area);
            orderParams.setTotalCredits(0);
            // The address check comes after applyRedMoney, so the groups already carry red packet
            // data even when this branch returns.
            if (address == null) {
                dataManager.showToast("请先去添加或选择收货地址", false);
                unfreezeRedMoney();
                return;
            }
            orderParams.setUserAddressId(address.getId());
            // Integer.parseInt throws NumberFormatException if the stored "id" preference is
            // missing or not numeric; that exception is not caught by the try below, which only
            // wraps the request.
            int user_id = Integer.parseInt(dataManager.readTempData("id"));
            orderParams.setUserId(user_id);
            orderParams.setUserName(dataManager.readTempData("login_name"));

            String source_entry = AppUtil.getAppInfo(MyPayOrderActivity.this);
            orderParams.setSourceEntry(source_entry);

            String jsonStr = JSON.toJSONString(orderParams);
            // The server expects "orderList" while the model serialises "itemList"; this is a
            // plain text replace over the whole JSON, so any string value containing "itemList" is
            // rewritten too.
            String replaceStr = jsonStr.replace("itemList", "orderList");

            com.quavavo.o2o.log.Log.i(MyPayOrderActivity.LOG_TAG, replaceStr);

            try {
                RequestTask.post(this,
                        dataManager, "order/cart/create", replaceStr,
                        new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (result == null) {
                                    dataManager.showToast("请求数据错误", false);
                                    unfreezeRedMoney();
                                    return;
                                }
                                Log.i(LOG_TAG, result);
                                try {
                                    JSONObject jb = new JSONObject(result);
                                    int code = jb.getInt("code");
                                    if (code == 0) {
                                        // 删除购物车中的记录
                                        sendCartBroadcast();

                                        JSONArray orders = jb.optJSONArray("orders");

                                        int order_total_price = 0;//结算总价
                                        if (null != orders) {
                                            for (int i = 0; i < orders.length(); i++) {
                                                JSONObject object = orders.getJSONObject(i);
                                                // Server prices are in cents; the sum is taken first
                                                // and then divided by 100 with integer division, so
                                                // 12345 + 655 = 13000 becomes 130, and 99 cents
                                                // total becomes 0.
                                                order_total_price += object.getInt("order_total_price");
                                            }
                                        }
                                        order_total_price /= 100;
                                        // A total of 0 after integer division is treated as fully
                                        // paid by red packets and skips PayActivity; any total
                                        // under 100 cents also lands here.
                                        if (order_total_price == 0) {//全额抵扣
                                            dataManager.showToast("支付成功", false);
                                            Intent orderIntent = new Intent(MyPayOrderActivity.this, MyOrderActivity.class);
                                            orderIntent.putExtra("isLogin", false);
                                            startActivity(orderIntent);
                                        } else {
                                            Intent intentPay = new Intent(MyPayOrderActivity.this,
                                                    PayActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("total_price", "" + order_total_price);
                                            bundle.putString("flag", "1");
                                            // If "orders" is absent the total is 0 and the free
                                            // branch is taken, so orders is not null here.
                                            bundle.putString("orders", orders.toString());
                                            intentPay.putExtras(bundle);
                                            startActivity(intentPay);
                                        }
                                        // Closes this page in both branches so going back does not
                                        // resubmit the same cart.
                                        finish();
                                    } else {
                                        String msg = jb.optString("info", "提交错误");
                                        dataManager.showToast(msg, false);
                                        unfreezeRedMoney();
                                    }
                                } catch (Exception e) {
                                    dataManager.showToast(e.getMessage(), false);
                                    unfreezeRedMoney();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                dataManager.showToast(ex.getMessage(), false);
                                unfreezeRedMoney();
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        }, true);
            } catch (Exception e) {
                e.printStackTrace();
                // When the request could not even be posted the cart-changed broadcast is still
                // sent, but red packets stay frozen.
                sendCartBroadcast();
                dataManager.showToast(e.getMessage(), false);
            }
        } else {
            dataManager.showToast(R.string.NoSignalException, false);
            unfreezeRedMoney();
        }
    }

    /**
     * Copies each red packet that is bound to an order group (position != -1) into that group.
     * Amounts are converted to cents by multiplying by 100.
     */
    private void applyRedMoney() {
        for (RedMoney rm : redMoneyList) {
            int pos = rm.getPosition();
            if (pos == -1) continue;
            // Position is an index into orderGroups as set in onActivityResult; an index past the
            // current list size throws.
            OrderGroup og = orderGroups.get(pos);
            // Goods value excluding shipping, in cents, so the red packet never covers the
            // shipping fee.
            float total = og.getTotalPrice() - og.getFee();
            float diff = rm.getMoney() * 100 - total;
            og.setRedId(Integer.parseInt(rm.getId()));
            // The red amount is capped at the goods value: a 50 packet on a 3000-cent group gives
            // diff 2000 > 0, so 3000 is used; on a 8000-cent group 5000 is used.
            og.setRedAmount(diff > 0 ? (int) total : rm.getMoney() * 100);
            og.setMinDiscount(rm.getMin_amount() * 100);
        }
    }

    /**
     * 发送购物车改变广播
     */
    final void sendCartBroadcast() {
        // Tells the shopping cart screen to refresh; type 1 is the value this action carries here.
        Intent orderIntent = new Intent("com.quavavo.o2o.MyShoppingCarttActivity_brodcast");
        orderIntent.putExtra("type", 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(orderIntent);
    }

    /**
     * 生成订单的商品信息Json
     */
    private JSONArray buildShopListJson(ArrayList<ItemBase> items) {
        JSONArray shopList_array = new JSONArray();
        Map<String, List<ItemBase>> shopList_map = new HashMap<String, List<ItemBase>>();
        try {
            for (int i = 0; i < items.size(); i++) {
                JSONObject object = new JSONObject();
                JSONArray shopList_item_array = new JSONArray();
                // A null shopId on any item makes the equals call below throw, and that exception
                // is not a JSONException.
                if (shopList_map.get(items.get(i).getShopId()) == null) {// 利用Map去掉重复的ShopId
                    List<ItemBase> shopList_item_tmp = new ArrayList<ItemBase>();
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(i).getShopId()
                                .equals(items.get(j).getShopId())) {
                            JSONObject object_item = new JSONObject();
                            object_item.put("itemId", items.get(j).getId());
                            object_item.put("productAccount", items.get(j)
                                    .getCount());
                            shopList_item_array.put(object_item);
                        }
                    }
                    shopList_map.put(items.get(i).getShopId(),
                            shopList_item_tmp);

                    object.put("shopId", items.get(i).getShopId());
                    object.put("itemList", shopList_item_array);

                    shopList_array.put(object);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return shopList_array;
    }

    /**
     * 显示地址
     */
    private void showAddress(Address address) {
        if (address == null) {
            addAddressView.setVisibility(View.VISIBLE);
            usernameView.setVisibility(View.GONE);
            mobileView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            addressValid = false;
        } else {
            addAddressView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            mobileView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
            String user_name = address.getUser_name();
            usernameView.setText(user_name);
            String mobile = address.getMobile();
            mobileView.setText(mobile);
            addressView.setText(address.getCityRegion_name()
                    + (address.getAddress()));
        }
    }

    /**
     * 更新订单对象的物流方式
     */
    private void applySendType(OrderGroup orderGroup, SendType sendType) {
        orderGroup.setFeeStyle(dataManager.getSendTypeName(sendType.getSendType()) + ":"
                + PriceUtils.formatPrice(sendType.getShippingFee() / 100f + "") + "元");
        orderGroup.setTotalPrice(sendType.getTotalPrice());
        orderGroup.setSendType(sendType.getSendType());
        orderGroup.setFee(sendType.getShippingFee());
    }

    /**
     * 预处理订单信息，根据收货地址设置省ID，城市ID
     */
    private void prepareOrder(Address address) {
        try {
            JSONObject object = new JSONObject();
            object.put("appid", 310);
            object.put("userId", dataManager.readTempData("id"));
            object.put("userName", dataManager.readTempData("login_name"));
            int provinceId;
            int cityId;
            // With no address the city "上海市" is looked up locally and its parent is used as the
            // province id.
            if (address == null) { // 默认上海市位置信息
                Areas cityArea = areasDao.queryById("name", "上海市");
                provinceId = cityArea.getParent();
                cityId = cityArea.getCode();
            } else {
                // The province id is the first three digits of the city id, e.g. city 310100 gives
                // province 310; ids of one or two digits are used as they are.
                provinceId = ("" + address.getCity_id()).length() > 2 ? Integer
                        .parseInt(("" + address.getCity_id()).substring(0, 3))
                        : address.getCity_id();
                cityId = address.getCity_id();
            }

            object.put("provinceId", provinceId);
            object.put("cityId", cityId);
            JSONArray shopList_array = buildShopListJson(items);
            object.put("shopList", shopList_array);
            Log.i("info", object.toString());
            RequestTask.post(MyPayOrderActivity.this, dataManager, "order/prepareOrderForCart",
                    object.toString(), new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                Log.i(LOG_TAG, result);
                                JSONObject jsonObject = new JSONObject(
                                        result);
                                int code = jsonObject.getInt("code");
                                if (code == 0) {
                                    JSONObject object = jsonObject
                                            .getJSONObject("order");
                                    JSONArray shopList = object
                                            .getJSONArray("shopList");
                                    // The list is cleared only on a successful reply, so a failed
                                    // request leaves the previous groups shown.
                                    orderGroups.clear();
                                    for (int i = 0; i < shopList.length(); i++) {
                                        OrderGroup item = new OrderGroup();
                                        JSONObject shop = shopList
                                                .getJSONObject(i);
                                        int sellerId = shop
                                                .getInt("sellerId");
                                        item.setSellerId(sellerId);
                                        String shopId = shop
                                                .getString("shopId");
                                        item.setShopId(Integer.parseInt(shopId));
                                        String shopName = shop
                                                .getString("shopName");
                                        item.setShopName(shopName);
                                        int pickupAvailable = shop
                                                .getInt("pickupAvailable");
                                        item.setPickupAvailable(pickupAvailable == 1);

                                        JSONArray itemList = shop
                                                .getJSONArray("itemList");
                                        List<OrderItem> values = JSON.parseArray(
                                                itemList.toString(), OrderItem.class);
                                        item.setItemList(new ArrayList<OrderItem>(values));

                                        JSONArray expressCompanies = shop
                                                .getJSONArray("expressCompanies");

                                        // Two express options leave sendType at its default so the
                                        // user must choose one in the adapter; one option is
                                        // applied at once; zero or more than two leave the group
                                        // without shipping data.
                                        if (expressCompanies.length() == 2) {
                                            // 两种物流方式，由用户选择
                                            JSONObject o1 = expressCompanies.getJSONObject(0);
                                            SendType st1 = new SendType(o1);
                                            JSONObject o2 = expressCompanies.getJSONObject(1);
                                            SendType st2 = new SendType(o2);
                                            item.setNewSendType(true);
                                            List<SendType> sendTypes = new ArrayList<SendType>();
                                            sendTypes.add(st1);
                                            sendTypes.add(st2);
                                            item.setSendTypeList(new ArrayList<SendType>(sendTypes));
                                        } else if (expressCompanies.length() == 1) {
                                            JSONObject o = expressCompanies
                                                    .getJSONObject(0);
                                            applySendType(item, new SendType(o));
                                        }
                                        orderGroups.add(item);
                                    }
                                    orderAdapter.notifyDataSetChanged();
                                } else {
                                    String info = jsonObject.getString("info");
                                    dataManager.showToast(info, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dataManager.showToast(ex.getMessage(), false);
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadGiftMoney() {
        String user_id = dataManager.readTempData("id");
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Resets the deduction before the fetch; redDeduction is never set to anything but 0 in
        // this class, so the total in onActivityResult is not reduced by it.
        redDeduction = 0;
        RequestTask.postForActivity(activity, dataManager, "user/gift/money", obj.toString(),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jo = new JSONObject(result);
                            int code = jo.getInt("code");
                            if (code != 0) {
                                dataManager.showToast(jo.getString("info"), false);
                                return;
                            }
                            JSONArray array = jo.getJSONArray("data");
                            List<RedMoney> list = JSON.parseArray(array.toString(), RedMoney.class);
                            if (null != list) {
                                // redMoneyList is static and shared by all instances; it is
                                // replaced only when parsing gives a list, and emptied again in
                                // onDestroy.
                                redMoneyList.clear();
                                redMoneyList.addAll(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }, false);
    }

    @SuppressWarnings("unchecked")
    private void readIntentData() {
        Bundle extras = getIntent().getExtras();
        // Throws if the activity is started without extras; "items" and "address" are the keys the
        // cart screen is expected to send.
        items = (ArrayList<ItemBase>) extras.getSerializable("items");
        address = (Address) extras.getSerializable("address");
        orderGroups = new ArrayList<OrderGroup>();
        areasDao = new AreasDao(MyPayOrderActivity.this);
    }

    private void bindViews() {
        usernameView = (TextView) findViewById(R.id.order_dietal_username);
        mobileView = (TextView) findViewById(R.id.order_dietal_usermobile);
        addressView = (TextView) findViewById(R.id.order_dietal_address);
        addAddressView = (TextView) findViewById(R.id.order_add_address);
        totalView = (TextView) findViewById(R.id.order_total);
        confirmPayButton = (TextView) findViewById(R.id.confirm_pay);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        orderListView = (NoScrollListView) findViewById(R.id.xListView);

        titleBar.setText(R.string.my_confirm_order);

        showAddress(address);

        totalView.setText("0元");
        orderAdapter = new PayOrderAdapter(getActivity(),
                dataManager, orderGroups);
        orderAdapter.attachViews(totalView, orderListView);
        orderListView.setAdapter(orderAdapter);

        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        confirmPayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                freezeRedMoneyThenSubmit();
            }
        });

        topLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent addAddressIntent = new Intent(
                        MyPayOrderActivity.this, MyAddressListActivity.class);
                addAddressIntent.putExtra("requestCode",
                        MyAddressListActivity.GOTO_ORDERCONFIRM);
                startActivity(addAddressIntent);
            }
        });
        // The returned view is not used.
        findViewById(R.id.viewRoot);
    }

    /**
     * Releases every red packet currently bound to a group. It is posted even when no packet is
     * bound, in which case "id" is an empty string. The result is ignored.
     */
    final void unfreezeRedMoney() {
        StringBuilder ids = new StringBuilder();
        for (RedMoney redMoney : redMoneyList) {
            if (redMoney.getPosition() != -1) {
                ids.append(redMoney.getId() + ",");
            }
        }
        // Drops the trailing comma so ids read "1,2,3".
        if (ids.toString().endsWith(",")) {
            ids.deleteCharAt(ids.length() - 1);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", ids.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestTask.postForActivity(activity, dataManager, "user/gift/money/unfreeze", obj.toString(),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }, false);
    }

    /**
     * 冻结红包后提交订单
     */
    final void freezeRedMoneyThenSubmit() {
        for (OrderGroup og : orderGroups) {
            // A group whose total is 0 blocks submission before anything is frozen.
            if (og.getTotalPrice() == 0) {
                dataManager.showDialog(activity, "温馨提示", "当前不支持0元全额抵扣", (DialogInterface.OnClickListener) null);
                return;
            }
        }
        StringBuilder ids = new StringBuilder();
        for (RedMoney redMoney : redMoneyList) {
            if (redMoney.getPosition() != -1) {
                ids.append(redMoney.getId() + ",");
            }
        }
        if (ids.toString().endsWith(",")) {
            ids.deleteCharAt(ids.length() - 1);
        }
        // Fewer than three characters is taken to mean no packet is bound, and the order is
        // submitted without freezing; a single id shorter than three characters also takes this
        // path.
        if (ids.length() < 3) {
            submitOrder();
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", ids.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestTask.postForActivity(activity, dataManager, "user/gift/money/freeze", obj.toString(),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                int code = jo.getInt("code");
                                // A freeze error only shows a toast; nothing was frozen, so
                                // nothing is released.
                                if (code == 0) {
                                    submitOrder();
                                } else {
                                    dataManager.showToast(jo.getString("info"), false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    }, true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) { // 收货地址选择完成后调用
            // Throws if the new intent carries no extras.
            address = (Address) intent.getExtras().get("address");
            showAddress(address);
            prepareOrder(address);
        }
    }

    @Override
    protected void updateData(Intent intent) {
        super.updateData(intent);
    }

    int redDeduction;

    @Override
    @SuppressWarnings("SuspiciousMethodCalls")
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // 100 is the request code used when a red packet is picked for a group. The intent is
            // read without a null check, so cancelling without result data throws here.
            case 100:
                Bundle bu = intent.getExtras();
                RedMoney newRedMoney = (RedMoney) bu.getSerializable("newRedMoney");
                RedMoney oldRedMoney = (RedMoney) bu.getSerializable("oldRedMoney");
                int adapterIndex = bu.getInt("adapterIndex", -1);
                if (adapterIndex == -1 || null == newRedMoney
                        || null == redMoneyList || redMoneyList.size() == 0)
                    return;
                redDeduction = 0;
                SparseArray<Integer> map = new SparseArray<>();
                for (int i = 0; i < redMoneyList.size(); i++) {
                    RedMoney currentRedMoney = redMoneyList.get(i);
                    String currentRedId = currentRedMoney.getId();
                    // oldRedMoney is dereferenced without a null check, so the picker must always
                    // send it.
                    if (currentRedId.equals(oldRedMoney.getId())) {
                        currentRedMoney.setUse(false);
                        currentRedMoney.setPosition(-1);
                    }
                    if (currentRedId.equals(newRedMoney.getId())) {
                        // The old packet is released first and the new one bound second, so
                        // picking the same packet again with sel true keeps it bound.
                        boolean sel = newRedMoney.isSel();
                        if (sel) {
                            currentRedMoney.setUse(true);
                            currentRedMoney.setPosition(adapterIndex);
                        } else {
                            currentRedMoney.setUse(false);
                            currentRedMoney.setPosition(-1);
                        }
                    }
                    if (currentRedMoney.isAvailable() && currentRedMoney.isUse())
                        map.put(currentRedMoney.getPosition(), currentRedMoney.getMoney());
                }
                // Recomputes the shown total in yuan: each group pays its total minus the packet,
                // but never less than its shipping fee. Example: total 100, fee 10, packet 120
                // gives 10; packet 30 gives 70.
                float totalFinal = 0;
                for (int i = 0; i < orderGroups.size(); i++) {
                    float total = orderGroups.get(i).getTotalPrice() / 100f;
                    Integer redAmount = map.get(i);
                    if (null == redAmount) {
                        totalFinal += total;
                    } else {
                        float ra = (float) redAmount;
                        if (ra >= total - orderGroups.get(i).getFee() / 100f) {
                            totalFinal += orderGroups.get(i).getFee() / 100f;
                        } else {
                            totalFinal += total - ra;
                        }
                    }
                }
                String amount = PriceUtils.formatPrice("" + (totalFinal - redDeduction)) + "元";
                // The last character "元" is left out of the colour span.
                dataManager.setTextViewStyle(totalView, amount, getActivity().getResources().getColor(R.color.red1), 0, amount.length() - 1, 0);
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_pay_order);
        activity = this;
        initBar();

        // Runs before readIntentData; it only needs the user id and the activity field already set
        // above.
        loadGiftMoney();
        readIntentData();
        bindViews();
        prepareOrder(address);
        localBroadcastManager = LocalBroadcastManager
                .getInstance(MyPayOrderActivity.this);
        IntentFilter filter = new IntentFilter(ACTION_PAY_ORDER);
        filter.addAction(ACTION_SHOPPING_CART);
        localBroadcastManager.registerReceiver(payResultReceiver,
                filter);
        StatLog.trackUserAction(StatLog.Stat.USERPAYMENT, "Confirm Payment page");
    }

    @Override
    protected void onDestroy() {
        localBroadcastManager.unregisterReceiver(payResultReceiver);
        // Clears the shared static list so a later instance does not see packets bound to this
        // order's positions.
        redMoneyList.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-requests the order on every resume, so returning from any screen rebuilds the groups
        // and drops shipping choices made by the user.
        showAddress(address);
        prepareOrder(address);
        orderAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        addAddressView.requestFocus();
        addAddressView.requestFocusFromTouch();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void refreshOrderList() {
        orderAdapter.notifyDataSetChanged();
    }
}
