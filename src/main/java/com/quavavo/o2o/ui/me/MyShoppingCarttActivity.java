package com.quavavo.o2o.ui.me;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.CartAdapter;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.OnTitleClickListener;
import com.quavavo.o2o.dao.AddressDao;
import com.quavavo.o2o.listener.OnLoadListener;
import com.quavavo.o2o.listener.OnRefreshListener;
import com.quavavo.o2o.listview.BaseSwipeListViewListener;
import com.quavavo.o2o.listview.XListView;
import com.quavavo.o2o.listview.XListViewListener;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.Address;
import com.quavavo.o2o.model.order.OrderService;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.thread.parent.HttpHelper;
import com.quavavo.o2o.ui.login.LoginActivity;
import com.quavavo.o2o.ui.login.LoginSwitchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shopping cart screen. Items come from the local database, are checked against the server for
 * status and stock, and the selected ones go on to the pay screen. Only non-expired items take
 * part in selection.
 */
public class MyShoppingCarttActivity extends HeadActivity implements OnLoadListener,
        OnRefreshListener,
        OnTitleClickListener, XListViewListener {

    public final static String TAG = "MyShoppingCarttActivity";
    public final static String BOOT_KEY = "MyShoppingCarttActivity_boot";
    public final static String BROADCAST_ACTION = "com.quavavo.o2o.MyShoppingCarttActivity_brodcast";
    Activity activity;
    XListView listView;
    ArrayList<ItemBase> items;
    TextView shoppingTotal;
    TextView settlement;
    private View listTip;
    private View bottomLayout;
    private View heightLine;
    CartAdapter adapter;
    LinkedList<ItemBase> selectedItems;
    ImageView allSelect;
    AddressDao addressDao;
    boolean allChecked;
    View view;
    PopupWindow popupWindow;
    boolean needBoot = false;
    /**
     * Work deferred until the user is logged in. 1 means that checkout was requested without a
     * session, so onResume re-runs the stock check in checkout mode and then clears this back to
     * 0.
     */
    int pendingOp = 0;
    private LocalBroadcastManager broadcastManager;
    List<Integer> selectedIds = null;
    boolean flagUnused = true;
    /**
     * Item id to cart count, rebuilt by every loadItemDetails call.
     */
    SparseArray<Integer> itemCounts = new SparseArray<>();
    SparseArray<ItemBase> itemMap = new SparseArray<>();
    private final int modeLoad = 0;
    private final int modeCheckout = 1;
    private boolean firstLoad = true;

    /**
     * Redraws the list rows after a 100 ms delay, so a swipe close or a data change has settled
     * before the views are redrawn.
     */
    final void scheduleListRefresh() {
        listView.postDelayed(new Runnable() {

            @Override
            public void run() {
                listView.invalidateViews();
            }
        }, 100);
    }

    private void setupSwipeList() {
        listView.setSwipeMode(3);
        listView.setSwipeActionLeft(0);
        // The left offset is two thirds of the screen width. On a 1080 px wide screen that is 720
        // px, and the offset below is 360 px.
        listView.setOffsetLeft(dataManager.getDeviceWidth(getContext()) * 2 / 3);
        listView.setOffSet(dataManager.getDeviceWidth(getContext()) * 1 / 3);
        listView.setAnimationTime(0);
        listView.setSwipeOpenOnLongPress(false);
        listView.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onClosed(int position, boolean fromRight) {
                scheduleListRefresh();
            }
        });
    }

    /**
     * Checkout entry point. With no cached addresses the list is fetched first and goToPay runs
     * from the response callback; otherwise the pay screen opens at once.
     */
    final void loadAddresses() {
        if (addressDao.isEmpty()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("userId", dataManager.getValue("id"));
                postRequest("userAdress/getUserAddressList", obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            goToPay();
        }
    }

    /**
     * The address may stay null when the lookup throws, and the pay screen receives it as null.
     * Items are saved before leaving so that counts and selection survive the screen change.
     */
    final void goToPay() {
        Address address = null;
        try {
            address = addressDao.queryCityId("is_default", dataManager.getValue("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != items && items.size() != 0) {
            CrashApplication.getInstance().getDb().insertOrUpdateAll(items.toArray());
        }
        Bundle bundle = new Bundle();
        // The pay screen reads the items as an ArrayList.
        bundle.putSerializable("items", new ArrayList<>(selectedItems));
        bundle.putSerializable("address", address);
        HashMap<String, String> map = new HashMap<>();
        // Clears the "pay" flag. loadCart empties the selection only when this flag is "1".
        map.put("pay", "0");
        dataManager.saveTempData(map);
        dataManager.openActivity(getContext(), MyPayOrderActivity.class.getName(), "", bundle);
    }

    /**
     * Asks the server for order-service status only when at least one item has none cached.
     * Otherwise the adapter gets the items directly and no request is sent.
     */
    private void checkOrderStatus() {
        try {
            JSONObject body = new JSONObject();
            boolean needCheck = false;
            SparseArray<ItemBase> itm = new SparseArray<>();
            JSONArray list = new JSONArray();
            for (ItemBase item : items) {
                list.put(item.id);
                itm.put(item.id, item);
                if (TextUtils.isEmpty(OrderService.getOrderStatus(item.id))) {
                    needCheck = true;
                }
            }
            if (!needCheck) {
                adapter.setItems(items);
                return;
            }
            body.put("itemIdList", list);
            HttpHelper.send(this, dataManager, "order/service/status", body.toString(), new OrderStatusCallback(this)
                    , false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the cached addresses with the server list when the code is 0. goToPay runs even
     * when the request or the parse fails, so checkout always continues.
     */
    private void postRequest(String url, JSONObject obj) throws Exception {
        HttpHelper.send(this, dataManager, url, obj.toString(), new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(dataManager.getResponse());
                    if (object.getInt("code") == 0) {
                        JSONArray array = object.getJSONArray("user"), tempArray =
                                new JSONArray();
                        addressDao.deleteCityId();
                        JSONObject obj;
                        for (int i = 0; i < array.length(); i++) {
                            obj = array.getJSONObject(i);
                            tempArray.put(obj);

                        }
                        addressDao.add(tempArray, dataManager.getValue("id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                goToPay();
            }
        }, true);
    }

    /**
     * Rebuilds selectedItems from scratch. Expired items are left untouched, so they never count
     * as selected.
     */
    private void selectAll(boolean select) {
        selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isExpired()) {
                items.get(i).setSelect(select);
                items.get(i).setCheck(true);
                if (select) {
                    selectedItems.add(items.get(i));
                }
            }
        }
    }

    /**
     * Checks the cart items against the server.
     * 0: refresh the items, 1: continue to checkout
     */
    private void loadItemDetails(final int mode) {
        // Clears both lookup tables before refilling them from the current items. selectedIds is
        // reused across calls instead of being reallocated.
        itemCounts.clear();
        itemMap.clear();
        Map<String, ItemBase> selectedItemMap = new HashMap<>();
        List<String> ids = new ArrayList<>();
        if (selectedIds == null)
            selectedIds = new ArrayList<>();
        else
            selectedIds.clear();
        itemCounts.clear();
        for (ItemBase ib : items) {
            itemCounts.put(ib.getId(), ib.getCount());
            ids.add(ib.getId() + "");
            if (ib.isSelect()) {
                selectedIds.add(ib.getId());
                selectedItemMap.put("" + ib.getId(), ib);
            }
        }
        // The server takes the ids as one comma-joined string, e.g. [12, 7] gives "12,7".
        String id = TextUtils.join(",", ids.toArray(new String[0]));
        JSONObject object = new JSONObject();
        try {
            object.put("itemId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.send(this, dataManager, "item/multi", object.toString(), new Runnable() {

            @Override
            public void run() {
                JSONObject object = null;
                try {
                    object = new JSONObject(dataManager.getResponse());
                    if (object.getInt("code") != 0)
                        return;
                    JSONArray array = object.getJSONArray("item");
                    JSONObject itemObj;
                    int itemId = 0, maxaMount = 0;
                    // Only selected items are checked against the response. If any selected count
                    // exceeds max_amount, a toast is shown and the whole callback stops, so
                    // neither refresh nor checkout happens.
                    for (ItemBase ib : selectedItemMap.values()) {
                        for (int i = 0; i < array.length(); i++) {
                            itemObj = array.getJSONObject(i);
                            itemId = itemObj.getInt("id");
                            if (itemId == ib.getId()) {
                                maxaMount = itemObj.getInt("max_amount");
                                ib.setMax_amount(maxaMount);
                                ib.setInventory(itemObj.getInt("inventory"));
                                if (maxaMount < ib.getCount()) {
                                    dataManager.showToast("产品 " + ib.getName() + " 库存不足，无法提交", false);
                                    return;
                                }
                                // Status is updated only after the stock check passes for that
                                // item.
                                ib.setStatus(itemObj.getInt("status"));
                            }
                        }
                    }
                    // Mode 0 applies server state to the cart. Status 0 deselects and unchecks an
                    // item; zero inventory keeps it checked but deselects it. Mode 1 goes on to
                    // pay and clears the pending checkout.
                    switch (mode) {
                        case 0:
                            for (ItemBase ib : items) {
                                if (ib.getStatus() == 0) {
                                    ib.setCheck(false);
                                    ib.setSelect(false);
                                } else if (ib.getInventory() == 0) {
                                    ib.setCheck(true);
                                    ib.setSelect(false);
                                } else if (ib.isSelect()) {
                                    // This adds to selectedItems without clearing it first, so an
                                    // item already in the list can be added again.
                                    selectedItems.add(ib);
                                }
                            }
                            adapter.setItems(items);
                            onSelectionChanged();
                            break;
                        case 1:
                            loadAddresses();
                            pendingOp = 0;
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    /**
     * Shows the full-screen cart tip once, 700 ms after start, anchored to the bottom bar. The
     * stored flag is set to "true" only when the tip is actually shown.
     */
    private void showBootTip() {
        DataManager manager = DataManager.getInstance(this);
        if (!needBoot) {
            String str = manager.readTempData(BOOT_KEY);
            if (TextUtils.isEmpty(str) || !str.equals("true"))
                needBoot = true;
        }
        if (needBoot) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    final PopupWindow popupWindow = new PopupWindow(activity);
                    ImageView image = new ImageView(activity);
                    image.setScaleType(ScaleType.FIT_XY);
                    image.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    image.setImageResource(R.drawable.cart_tip);
                    popupWindow.setContentView(image);
                    popupWindow.setWidth(dataManager.getDeviceWidth(activity));
                    popupWindow.setHeight(dataManager.getDeviceHeight(activity));
                    // Semi-transparent dark backdrop: alpha 0x96 out of 0xFF, roughly 59 %
                    // opacity.
                    ColorDrawable cd = new ColorDrawable(0x96404040);
                    popupWindow.setBackgroundDrawable(cd);
                    popupWindow.showAtLocation((View) activity.findViewById(R.id.bottom_layout),
                            Gravity.BOTTOM, 0, 0);
                    popupWindow.update();
                    DataManager manager = DataManager.getInstance(getContext());
                    manager.saveTempData(BOOT_KEY, "true");
                }
            }, 700);

        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. A matching action is currently
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BROADCAST_ACTION.equals(action)) {
                return;
            }
        }
    };

    private void initModels() {
        items = new ArrayList<>();
        selectedItems = new LinkedList<>();
        addressDao = new AddressDao(getContext());
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.xListView);
        allSelect = (ImageView) findViewById(R.id.all_select);
        listTip = findViewById(R.id.list_tip);
        shoppingTotal = (TextView) findViewById(R.id.shopping_total);
        settlement = (TextView) findViewById(R.id.settlement);
        bottomLayout = findViewById(R.id.bottom_layout);
        heightLine = findViewById(R.id.height_line);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        adapter = new CartAdapter(MyShoppingCarttActivity.this, items, listView);
        adapter.setTotalViews(shoppingTotal, settlement);
        adapter.setListener(this, dataManager);
        adapter.setSelectedItems(selectedItems);
        // The adapter shares the same selectedItems list instance, so changes made here are
        // visible to it.
        adapter.setAllSelectView(allSelect, allChecked);

        listView.setAdapter(adapter);

        titleBar.setText(R.string.my_shopping);

        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggling select-all changes every non-expired item, then recomputes the totals.
        allSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                allChecked = !allChecked;
                allSelect.setImageResource(allChecked ? R.drawable.pref_checkbox_checked : R.drawable.pref_checkbox_normal);
                selectAll(allChecked);
                adapter.updateTotal(selectedItems, shoppingTotal, settlement);
                adapter.setAllSelectView(allSelect, allChecked);
            }
        });

        settlement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a session the login screen is launched and checkout is queued through
                // pendingOp. On return, onResume validates stock and goes to pay.
                if (checkLogin()) {
                    if (selectedItems.size() != 0) {
                        loadAddresses();
                    } else {

                        dataManager.showToast(getString(R.string.please_sel_item), false);
                    }

                } else {
                    pendingOp = 1;
                }
            }
        });
        findViewById(R.id.gotoSalesBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent("com.quavavo.o2o.action.home"));
            }
        });

        setupSwipeList();
    }

    /**
     * Rebuilds the selected list from the selection state of the items.
     */
    final void updateSelection() {
        selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isExpired()) {
                boolean sels = items.get(i).isSelect();
                items.get(i).setCheck(true);
                if (sels) {
                    selectedItems.add(items.get(i));
                }
            }
        }
    }


    final boolean checkLogin() {
        // An empty session id means logged out. A stored login name picks the account-switch
        // screen instead of the plain login screen.
        if (!dataManager.getValue("sessionid").equals("")) {
            return true;
        } else {
            String name = dataManager.getValue("login_name");
            if (name != null && name.length() > 0) {
                dataManager.openActivity(getContext(), LoginSwitchActivity.class.getName());
            } else {
                dataManager.openActivity(getContext(), LoginActivity.class.getName());
            }
            return false;
        }
    }

    @Override
    public void onSelectionChanged() {
        adapter.updateTotal(selectedItems, shoppingTotal, settlement);

    }

    @Override
    public void onItemDelete(int position) {
        ItemBase item = items.get(position);
        if (item.isSelect()) {
            selectedItems.remove(item);
        }
        try {
            CrashApplication.getInstance().getDb().delete(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.remove(item);
        refreshCart();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void loadCart(int option) {
        int sum = 0;
        if (dataManager.getValue("pay").equals("1")) {
            selectedItems.clear();
        }
        items.clear();
        items = CrashApplication.getInstance().getDb().query(ItemBase.class).toList();
        try {
            for (int i = 0; i < items.size(); i++) {
                dataManager.prepareItem(items.get(i));
                if (selectedItems.contains(items.get(i))) {
                    items.get(i).setSelect(true);
                    items.get(i).setCheck(true);
                    selectedItems.remove(items.get(i));
                    selectedItems.add(items.get(i));
                    if (items.get(i).getStatus() == 1) {
                        items.get(i).setSelect(true);
                    }
                }
            }
            // 初始化全选为true
            if (firstLoad) {
                firstLoad = false;
                allChecked = true;
                selectAll(allChecked);
                adapter.updateTotal(items, shoppingTotal, settlement);
                allSelect.setImageResource(R.drawable.pref_checkbox_checked);
                adapter.setAllSelectView(allSelect, allChecked);
            } else {
                for (ItemBase ib : items) {
                    if (!ib.isExpired() && ib.isSelect)
                        sum++;
                }
                // An empty cart gives sum 0 == size 0, so the box shows as checked.
                if (sum == items.size()) {
                    allSelect
                            .setImageResource(R.drawable.pref_checkbox_checked);
                } else {
                    allSelect
                            .setImageResource(R.drawable.pref_checkbox_normal);
                }
            }
        } finally {
            // Always posts message 1, even when preparation throws, so onHandleMessage updates the
            // visibility and list.
            mHandler.sendEmptyMessage(1);
        }

    }

    @Override
    protected void updateData(Intent data) {
        super.updateData(data);
        loadAddresses();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An empty cart hides the list and the bottom bar and shows the empty tip instead.
        if (items.size() == 0) {
            listTip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            heightLine.setVisibility(View.GONE);
        } else {
            listTip.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            heightLine.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        adapter.refresh(items);
        onSelectionChanged();
        scheduleListRefresh();
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_shopping_cart);
        activity = MyShoppingCarttActivity.this;
        initBar();
        initModels();
        initViews();
        showBootTip();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(receiver, new IntentFilter(BROADCAST_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onPause() {
        // Saves counts and selection before leaving. An empty cart writes nothing.
        if (null != items && items.size() > 0) {
            CrashApplication.getInstance().getDb().insertOrUpdateAll(items.toArray());
        }
        Log.i(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        refreshCart();
        // Case 1 falls through to default on purpose, so pendingOp is reset after the checkout
        // check is started.
        switch (pendingOp) {
            case 1:
                if (dataManager.isLogin() && selectedItems.size() != 0) {
                    loadItemDetails(1);
                }
            default:
                pendingOp = 0;
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    private void refreshCart() {
        loadCart(0);
        checkOrderStatus();
    }

    @Override
    public void onRefresh() {
        if (null != items && items.size() > 0) {
            CrashApplication.getInstance().getDb().insertOrUpdateAll(items.toArray());
        }
        refreshCart();
    }
}
