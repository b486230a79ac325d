package com.selsavex.zxpt.user.ui.fragment.contract;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.ContractInfoPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.contract.ContractInfoModel;
import com.selsavex.zxpt.user.ui.adapter_2.SingleAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.contract.ContractInfoLayoutItem;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshFragment;

/**
 * Shows the contract totals and a list of payable items for the customer whose id arrives in the
 * intent extra "intent.extra.CUSTOMER_ID".
 */
public class ContractInfoFragment extends SwipeRefreshFragment implements BaseView {

    public static ContractInfoFragment getInstance() {
        return new ContractInfoFragment();
    }

    @BindView(R2.id.tv_hosting_amount)
    public TextView mTvHostingAmount;
    @BindView(R2.id.tv_unhosting_amount)
    public TextView mTvUnhostingAmount;
    @BindView(R2.id.price_recycler_view)
    public RecyclerView mPriceRecyclerView;
    private ContractInfoPresenter mPresenter;
    private SingleAdapter mSingleAdapter;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the presenter built in initData, so initData must run before this is called or
        // the result is null.
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_contract_info;
    }

    @Override
    public void initData(Intent intent) {
        mPresenter = new ContractInfoPresenter();
        // A missing extra passes null to the presenter as the customer id.
        mPresenter.setCustomerId(intent.getStringExtra("intent.extra.CUSTOMER_ID"));
    }

    @Override
    public void initView(View view) {
         // The adapter starts with a null data source and is filled only when showPageView runs.
         mSingleAdapter = new SingleAdapter(getActivity(), null).append(new ContractInfoLayoutItem(getActivity()));
        mPriceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPriceRecyclerView.setAdapter(mSingleAdapter.getRecyclerAdapter());
    }

    @Override
    public void showPageView(Object pageView) {
        // The page object must be a ContractInfoModel, or the cast throws ClassCastException.
        ContractInfoModel model = (ContractInfoModel) pageView;
        mTvHostingAmount.setText(model.getAllReceived());
        mTvUnhostingAmount.setText(model.getAllUncollectedAmount());
        // Replaces the list's data with the payable items from this model on every page load.
        mSingleAdapter.setDataSource(model.getPayableModelList());
    }
}
