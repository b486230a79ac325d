package com.quavavo.o2o.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.FosAdapter;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.listview.RefreshListView;
import com.quavavo.o2o.model.CallbackMethod;
import com.quavavo.o2o.model.WalletFos;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same paging as DepositFragment but against "pay/query_fos", using orderTime* range keys.
 */
public class FosFragment extends HeadFragment implements RefreshListView.OnRefreshListener{
    final private String tag = "FosFragment";

    private RefreshListView listView;
    private FosAdapter adapter;
    private List<WalletFos> items;

    private final int pageSize = 10;//默认每页10条
    private int currentPage = 1;
    private int totalCount;
    private Boolean loading = false;

    public FosFragment() {
        super();
    }

    /**
     * Requests one page of records for the year ending now.
     */
    private void loadPage(int currPage, int pageSize, CallbackMethod c) {
        String uid = dataManager.readTempData("id");
        Date endDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String endTime = sdf.format(endDate);

        // The Date is shifted back one year only after endTime is formatted from it.
        int y = endDate.getYear();
        endDate.setYear(y - 1);
        String beginTime = sdf.format(endDate);

        JSONObject params = new JSONObject();
        try {
            params.put("userId", uid);
            params.put("orderTimeStart", beginTime);
            params.put("orderTimeEnd", endTime);
            params.put("currentPage", currPage);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dataManager.request(this.getActivity(), dataManager, "pay/query_fos", params, c);
    }
    private void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
    }

    private CallbackMethod refreshMethod = new CallbackMethod() {
        @Override
        public void method(JSONObject json) {
            JSONObject result;
            try {
                result = json.getJSONObject("msg_encrypted");
                totalCount = result.getInt("total");
                JSONArray orders = result.getJSONArray("list");
                items = JSON.parseArray(orders.toString(), WalletFos.class);
                adapter = new FosAdapter(getActivity(), items);
                listView.setAdapter(adapter);
                // An empty page is padded with a null row, which FosAdapter must tolerate.
                if(items.size() <= 0){
                    items.add(null);
                }
            } catch (JSONException e) {
                dataManager.showToast(R.string.json_exception, false);
            }

            stopRefreshing();
            //当不满一页的时候，即可判定已经加载完毕
            if (totalCount == pageSize) {
                listView.setFooterViewInvisible(false);
            } else {
                listView.setFooterViewInvisible(true);
            }
            loading = false;
        }
    };

    @Override
    public void onRefresh() {
        // Ignores the call while a request is pending, which avoids duplicate pages.
        if (!loading) { //不在重复请求
            loading = true;
            currentPage = 1;
            loadPage(currentPage, pageSize, refreshMethod);
        }
    }

    /**
     * Adds to items and reuses the current adapter rather than replacing it.
     */
    private CallbackMethod loadMoreMethod = new CallbackMethod() {
        @Override
        public void method(JSONObject json) {
            JSONObject result;
            try {
                result = json.getJSONObject("msg_encrypted");
                totalCount = result.getInt("total");
                JSONArray orders = result.getJSONArray("list");
                items.addAll(JSON.parseArray(orders.toString(), WalletFos.class));
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                dataManager.showToast(R.string.json_exception, false);
            }

            stopRefreshing();
            //当不满一页的时候，即可判定已经加载完毕
            if (totalCount == pageSize) {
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

        items = new ArrayList<WalletFos>();
        adapter = new FosAdapter(this.getActivity(), items);
        listView.setAdapter(adapter);
        // Runs after the list view and adapter exist, because the callback uses listView.
        this.onRefresh();

        return wallet;
    }
}
