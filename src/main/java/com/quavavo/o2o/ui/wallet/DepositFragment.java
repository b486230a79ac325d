package com.quavavo.o2o.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.DepositAdapter;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.listview.RefreshListView;
import com.quavavo.o2o.model.CallbackMethod;
import com.quavavo.o2o.model.WalletDeposit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's deposit records in a pull-to-refresh list, paging them in groups of pageSize
 * from "pay/query_deposit".
 */
public class DepositFragment extends HeadFragment implements RefreshListView.OnRefreshListener {
    final private String tag = "DepositFragment";

    private RefreshListView listView;
    private DepositAdapter adapter;
    private List<WalletDeposit> items;

    private final int pageSize = 10;//默认每页10条
    private int currentPage = 1;
    private int totalCount;
    private Boolean loading = false;

    public DepositFragment() {
        super();
    }

    /**
     * Asks for one page of records covering the year up to now; the response is handed to c, which
     * is either refreshMethod or loadMoreMethod.
     */
    private void loadPage(int currPage, int pageSize, CallbackMethod c) {
        String uid = dataManager.readTempData("id");
        Date endDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String endTime = sdf.format(endDate);

        // Moves the same Date back one calendar year, so it must be formatted as endTime first;
        // for example, with 20240315120000 as the end, the begin is 20230315120000.
        int y = endDate.getYear();
        endDate.setYear(y - 1);
        String beginTime = sdf.format(endDate);

        JSONObject params = new JSONObject();
        try {
            params.put("userId", uid);
            params.put("timeBegin", beginTime);
            params.put("timeEnd", endTime);
            params.put("currentPage", currPage);
            params.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading flag is cleared only by the callback, so if no callback runs, refresh and
        // load more stay blocked.
        dataManager.request(this.getActivity(), dataManager, "pay/query_deposit", params, c);
    }

    private void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
    }

    /**
     * Handles the first page by replacing the whole list and building a new adapter for it.
     */
    private CallbackMethod refreshMethod = new CallbackMethod() {
        @Override
        public void method(JSONObject json) {
            JSONObject result;
            try {
                result = json.getJSONObject("msg_encrypted");
                totalCount = result.getInt("total");
                JSONArray orders = result.getJSONArray("list");
                items = JSON.parseArray(orders.toString(), WalletDeposit.class);
                adapter = new DepositAdapter(getActivity(), items);
                listView.setAdapter(adapter);
                // An empty result gets a single null entry, so DepositAdapter has to handle a null
                // row.
                if (items.size() <= 0) {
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
            // Reached even after a JSON error, so a bad response still unblocks later requests.
            loading = false;
        }
    };

    @Override
    public void onRefresh() {
        // Only one request may be in flight at a time; calls made meanwhile are dropped, not
        // queued.
        if (!loading) { //不在重复请求
            loading = true;
            currentPage = 1;
            loadPage(currentPage, pageSize, refreshMethod);
        }
    }

    /**
     * Appends the next page to the existing list and adapter, so a refresh has to have created
     * both first.
     */
    private CallbackMethod loadMoreMethod = new CallbackMethod() {
        @Override
        public void method(JSONObject json) {
            JSONObject result;
            try {
                result = json.getJSONObject("msg_encrypted");
                totalCount = result.getInt("total");
                JSONArray orders = result.getJSONArray("list");
                items.addAll(JSON.parseArray(orders.toString(), WalletDeposit.class));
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
            // currentPage is advanced before the request and is not rolled back if the request
            // fails.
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

        items = new ArrayList<WalletDeposit>();
        adapter = new DepositAdapter(this.getActivity(), items);
        listView.setAdapter(adapter);
        // Runs after the list view and adapter exist, because the callback uses listView.
        this.onRefresh();

        return wallet;
    }
}
