package com.selsavex.zxpt.user.ui.fragment.main;

import android.view.View;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.HomeContainerView;
import com.selsavex.zixun.HomeContainerPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.new_home.NewHomeActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one child page at a time, picked by the presenter, and tracks which page is currently
 * shown.
 */
public class NewHomeContainerFragment extends PageNetworkFragment implements HomeContainerView{
    private HomeContainerPresenter mPresenter;
    private BaseFragment mCurrentFragment;
    private boolean isNeedRefresh;

    public static NewHomeContainerFragment getInstance() {
        return new NewHomeContainerFragment();
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_new_home_container;
    }

    /**
     * The cast means the host must be a NewHomeActivity; any other host throws ClassCastException.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("intent.extra.CUSTOMER_ID", ((NewHomeActivity)getActivity()).getCustomerId());
        params.put("intent.extra.CUSTOMER_ADDRESS", ((NewHomeActivity)getActivity()).getAddress());
        params.put("intent.extra.PAY_STAGE_ID", ((NewHomeActivity)getActivity()).getPayStageId());
        return params;
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new HomeContainerPresenter();
        return mPresenter;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void showPageView(Object o) {

    }

    /**
     * Passing the page already shown does nothing. Otherwise the switch runs from the old page to
     * the new one, and only after that is the new page recorded as current.
     */
    @Override
    public void showOldUserProjectInfoPage(BaseFragment fragment) {
        if(mCurrentFragment==fragment) {
            return;
        }
        // On the first call from is null, because no page has been shown yet.
        BaseFragment from = mCurrentFragment;
        BaseFragment to = fragment;
        switchContent(from, to, null);
        mCurrentFragment = to;
    }

    @Override
    public void showApply4FreeDesignPage(BaseFragment fragment) {
        if(mCurrentFragment==fragment) {
            return;
        }
        BaseFragment from = mCurrentFragment;
        BaseFragment to = fragment;
        switchContent(from, to, null);
        mCurrentFragment = to;
    }

    @Override
    public void showConstructionPage(BaseFragment fragment) {
        if(mCurrentFragment==fragment) {
            return;
        }
        BaseFragment from = mCurrentFragment;
        BaseFragment to = fragment;
        switchContent(from, to, null);
        mCurrentFragment = to;
    }

    @Override
    public void showLoginHintPage(BaseFragment fragment) {
        if(mCurrentFragment==fragment) {
            return;
        }
        BaseFragment from = mCurrentFragment;
        BaseFragment to = fragment;
        switchContent(from, to, null);
        mCurrentFragment = to;
    }

    @Override
    public void setRefresh(boolean flag) {
        isNeedRefresh = flag;
    }

    /**
     * Reloads only after the presenter has set the flag with setRefresh(true); the flag is not
     * cleared here.
     */
    public void refreshPage() {
        if(isNeedRefresh) {
            mPresenter.refreshData();
        }
    }
}
