package com.selsavex.zxpt.user.ui.fragment.acceptance_record;

import android.content.Intent;
import android.view.View;

import com.selsavex.zixun.AcceptanceRecordPresenter;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceResultModel;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.acceptance_record.AcceptanceRecordAdapter;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshListFragment;

import java.util.List;

/**
 * Pull-to-refresh list of acceptance records for one customer.
 */
public class AcceptanceRecordFragment extends SwipeRefreshListFragment implements BaseView {

    public AcceptanceRecordAdapter mAdapter;
    public AcceptanceRecordPresenter mPresenter;

    public static AcceptanceRecordFragment getInstance() {
        return new AcceptanceRecordFragment();
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Null until initData has run; initData sets the presenter and its customer id.
        return mPresenter;
    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        enableRefresh();
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mPresenter = new AcceptanceRecordPresenter();
        mPresenter.setCustomerId(intent.getStringExtra("intent.extra.CUSTOMER_ID"));
    }

    /**
     * A new adapter is made for each list passed in and kept in mAdapter.
     */
    @Override
    public IRVAdapter getAdapter(List listData) {
        mAdapter = new AcceptanceRecordAdapter(listData);

        return mAdapter;
    }

    @Override
    public void showPageView(Object data) {
        // The cast expects an AcceptanceResultModel; other data throws ClassCastException.
        AcceptanceResultModel resultModel = (AcceptanceResultModel) data;

        // A null record list leaves the current rows in place instead of clearing them.
        if (resultModel.getAcceptanceList() != null) {
            setListData(resultModel.getAcceptanceList());
        }
    }
}
