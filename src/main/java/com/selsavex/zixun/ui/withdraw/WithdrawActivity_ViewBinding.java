package com.selsavex.zixun.ui.withdraw;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.quavavo.o2o.R;

/**
 * Binds WithdrawActivity. Views without a click handler are bound as fields only, and each
 * clickable view is kept so its listener can be cleared.
 */
public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {

    protected T target;

    private View withdrawView;

    private View authStateView;

    private View bindCardStateView;

    private View incomeRuleView;

    private View toolbarBackView;

    private View qaView;

    private View withdrawRecordView;

    private View exchangeView;

    public WithdrawActivity_ViewBinding(final T target, View source) {

        this.target = target;

        View view;
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", JiaLoadingView.class);

        target.mNetWorkErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mNetWorkErrorView'", JiaNetWorkErrorView.class);

        target.mTvMonet = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'mTvMonet'", TextView.class);

        // tv_withdraw is both the mBtnWithDraw field and the trigger for clickWithdraw.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mBtnWithDraw' and method 'clickWithdraw'");

        target.mBtnWithDraw = Utils.castView(view, R.id.tv_withdraw, "field 'mBtnWithDraw'", TextView.class);

        withdrawView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickWithdraw();
            }
        });

        target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);

        target.mExchangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'mExchangeMoney'", TextView.class);

        target.mTvID = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'mTvID'", TextView.class);

        target.mTvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'mTvBankInfo'", TextView.class);

        target.mRVWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.recycle_view_withdraw_money, "field 'mRVWithdrawMoney'", RecyclerView.class);

        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);

        target.mLayoutInputMoney = Utils.findRequiredViewAsType(source, R.id.layout_input_money, "field 'mLayoutInputMoney'", ViewGroup.class);

        target.mRVWithdrawChannel = Utils.findRequiredViewAsType(source, R.id.recycle_view_withdraw_channel, "field 'mRVWithdrawChannel'", RecyclerView.class);

        // The auth-state text doubles as a button that opens authentication.
        view = Utils.findRequiredView(source, R.id.auth_state_tv1, "field 'mTvAuthenticateState' and method 'toAuthentication'");

        target.mTvAuthenticateState = Utils.castView(view, R.id.auth_state_tv1, "field 'mTvAuthenticateState'", TextView.class);

        authStateView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.toAuthentication();
            }
        });

        // The card-state text sends its clicks to toBindOrUnbind, so one view serves for both
        // binding and unbinding.
        view = Utils.findRequiredView(source, R.id.auth_state_tv2, "field 'mTvBindCardState' and method 'toBindOrUnbind'");

        target.mTvBindCardState = Utils.castView(view, R.id.auth_state_tv2, "field 'mTvBindCardState'", TextView.class);

        bindCardStateView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.toBindOrUnbind();
            }
        });

        target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);

        view = Utils.findRequiredView(source, R.id.layout_toolbar_back, "method 'clickToolbarBack'");

        toolbarBackView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickToolbarBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_income_rule, "method 'clickIncomeRule'");

        incomeRuleView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickIncomeRule();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_q_and_a, "method 'clickQA'");

        qaView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickQA();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "method 'clickWithdrawRecord'");

        withdrawRecordView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.clickWithdrawRecord();
            }
        });

        // exchange_btn is not stored on the activity and is used only as a click target.
        view = Utils.findRequiredView(source, R.id.exchange_btn, "method 'exchangeDalderixCoin'");

        exchangeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.exchangeDalderixCoin();
            }
        });
    }

    @Override
    public void unbind() {

        T target = this.target;

        // Prevents a second unbind after the fields have already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingView = null;

        target.mNetWorkErrorView = null;

        target.mTvMonet = null;

        target.mBtnWithDraw = null;

        target.mTvCoin = null;

        target.mExchangeMoney = null;

        target.mTvID = null;

        target.mTvBankInfo = null;

        target.mRVWithdrawMoney = null;

        target.mEtMoney = null;

        target.mLayoutInputMoney = null;

        target.mRVWithdrawChannel = null;

        target.mTvAuthenticateState = null;

        target.mTvBindCardState = null;

        target.mTvRmb = null;

        // Every listener set in the constructor is cleared here, and the views' references are
        // dropped.
        withdrawView.setOnClickListener(null);

        withdrawView = null;

        authStateView.setOnClickListener(null);

        authStateView = null;

        bindCardStateView.setOnClickListener(null);

        bindCardStateView = null;

        toolbarBackView.setOnClickListener(null);

        toolbarBackView = null;

        incomeRuleView.setOnClickListener(null);

        incomeRuleView = null;

        qaView.setOnClickListener(null);

        qaView = null;

        withdrawRecordView.setOnClickListener(null);

        withdrawRecordView = null;

        exchangeView.setOnClickListener(null);

        exchangeView = null;
        this.target = null;
    }
}
