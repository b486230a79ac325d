package com.selsavex.zxpt.user.ui.fragment.contract;

import android.content.Intent;
import android.view.View;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.PaymentDetailsPresenter;
import com.selsavex.zxpt.user.model.json.contract.PaymentDetailListModel;
import com.selsavex.zxpt.user.ui.adapter.IRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.contract.PaymentDetailAdapter;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshListFragment;

import java.util.List;

/**
 * Lists payment details for the customer whose id arrives in the intent extra, with
 * pull-to-refresh but no paging.
 */
public class PaymentDetailsFragment extends SwipeRefreshListFragment implements BaseView {

    public static PaymentDetailsFragment getInstance() {
        return new PaymentDetailsFragment();
    }

    public PaymentDetailsPresenter mPresenter;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns null unless initData has already created the presenter.
        return mPresenter;
    }

    @Override
    public IRVAdapter getAdapter(List data) {
        // Keeps the adapter in a field as well as returning it to the base class.
        mAdapter = new PaymentDetailAdapter(data);
        return mAdapter;
    }

    @Override
    public void initData(Intent intent) {
        mPresenter = new PaymentDetailsPresenter();
        mPresenter.setCustomerId(intent.getStringExtra("intent.extra.CUSTOMER_ID"));
    }

    private PaymentDetailAdapter mAdapter;

    @Override
    public void initView(View view) {
        super.initView(view);

        enableRefresh();
        // Load-more stays off because the presenter delivers the whole detail list in one page.
        disableLoadmore();
    }

    @Override
    public void showPageView(Object pageView) {
        // The page object must be a PaymentDetailListModel, or the cast throws.
        setListData(((PaymentDetailListModel) pageView).getPaymentDetailList());
    }
}
