package com.quavavo.o2o.ui.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.TradeAdapter;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.listview.RefreshListView;
import com.quavavo.o2o.model.CallbackMethod;
import com.quavavo.o2o.model.WalletTrade;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows trade records from "pay/query_trade" with the same paging as the other wallet lists, plus
 * a login check.
 */
public class TradeFragment extends HeadFragment implements RefreshListView.OnRefreshListener {
    final private String tag = "TradeFragment";

    private RefreshListView listView;
    private TradeAdapter adapter;
    private List<WalletTrade> items;

    private final int pageSize = 10;//默认每页10条
    private int currentPage = 1;
    private int totalCount;
    private Boolean loading = false;

    public TradeFragment() {

    }

    private void loadPage(int currPage, int pageSize, CallbackMethod c) {
        //判断当前用户是否已登录
        String uid = dataManager.readTempData("id");
        // With no user id, nothing is sent and no callback fires, so loading stays true and later
        // refreshes are ignored.
        if (TextUtils.isEmpty(uid)) {//未登录状态
            //未登录状态不做数据请求
        } else {//已登录状态
            Date endDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String endTime = sdf.format(endDate);

            // The range runs from one year ago to now; endTime is formatted before the Date is
            // changed.
            int y = endDate.getYear();
            endDate.setYear(y - 1);
            String beginTime = sdf.format(endDate);

            JSONObject params = new JSONObject();
            try {
                params.put("userId", uid);
                params.put("gmtStart", beginTime);
                params.put("gmtEnd", endTime);
                params.put("currentPage", currPage);
                params.put("pageSize", pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dataManager.request(this.getActivity(), dataManager, "pay/query_trade", params, c);
        }
    }

    /**
     * Ensures the list is never empty by adding a null placeholder row, which TradeAdapter must
     * handle.
     */
    private void stopRefreshing() {
        if (items == null) items = new ArrayList<WalletTrade>();
        if (items.size() <= 0) {
            items.add(null);
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
    }

    /**
     * The list starts over each time its view is made: a refresh left pending (no user id, no
     * answer) no longer blocks the next one.
     */
    private void initHead() {
        loading = false;
    }

    private CallbackMethod refreshMethod = new CallbackMethod() {
        @Override
        public void method(JSONObject json) {
            JSONObject result;
            try {
                result = json.getJSONObject("msg_encrypted");
                // A missing or blank result ends the request early without resetting loading, so
                // no further requests go out.
                if (result != null && result.toString().length() > 0) {
                    totalCount = result.getInt("total");
                    JSONArray orders = result.getJSONArray("list");
                    items = JSON.parseArray(orders.toString(), WalletTrade.class);
                    adapter = new TradeAdapter(getActivity(), items);
                    listView.setAdapter(adapter);
                } else {
                    stopRefreshing();
                    return;
                }
            } catch (JSONException e) {
                //不阻止程序继续运行
                Logger.error(tag, e.getMessage(), e);
            }

            stopRefreshing();

            //当不满一页的时候，即可判定已经加载完毕
            if (totalCount == 10) {
                listView.setFooterViewInvisible(false);
            } else {
                listView.setFooterViewInvisible(true);
            }
            loading = false;
        }
    };

    @Override
    public void onRefresh() {
        Logger.debug(tag, String.valueOf(loading));
        if (!loading) { //不在重复请求
            loading = true;
            currentPage = 1;
            loadPage(currentPage, pageSize, refreshMethod);
        }
    }

    private CallbackMethod loadMoreMethod = new CallbackMethod() {
        @Override
        public void method(JSONObject json) {
            JSONObject result;
            try {
                result = json.getJSONObject("msg_encrypted");
                totalCount = result.getInt("total");
                JSONArray orders = result.getJSONArray("list");
                // The adapter is notified once the new rows are appended.
                items.addAll(JSON.parseArray(orders.toString(), WalletTrade.class));
            } catch (JSONException e) {
                //不阻止程序继续运行
                Logger.error(tag, e.getMessage(), e);
            }

            // May add a null row to the shared list even after appending.
            stopRefreshing();
            adapter.notifyDataSetChanged();

            //当不满一页的时候，即可判定已经加载完毕
            if (totalCount == 10) {
                listView.setFooterViewInvisible(false);
            } else {
                listView.setFooterViewInvisible(true);
            }
            loading = false;
        }
    };

    @Override
    public void onLoadMore() {
        if (!loading) { //不在重复请求
            loading = true;
            currentPage++;
            loadPage(currentPage, pageSize, loadMoreMethod);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View wallet = inflater.inflate(R.layout.wallet_detail_list, container, false);

        listView = (RefreshListView) wallet.findViewById(R.id.contentListView);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setFooterViewInvisible(true);

        // This list is replaced by the one parsed on the first refresh.
        items = new ArrayList<WalletTrade>();
        adapter = new TradeAdapter(TradeFragment.this.getActivity(), items);
        this.listView.setAdapter(adapter);
        //每次都在fragment创建的时候刷新
        this.initHead();
        this.onRefresh();

        return wallet;
    }

}
