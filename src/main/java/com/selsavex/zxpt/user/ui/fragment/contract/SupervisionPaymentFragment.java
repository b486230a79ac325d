package com.selsavex.zxpt.user.ui.fragment.contract;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.SupervisionPaymentPresenter;
import com.selsavex.zixun.SupervisionPaymentView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.contract.SupervisionPaymentModel;
import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;
import com.selsavex.zxpt.user.model.json.new_home.SupervisionCheckResponse;
import com.selsavex.zxpt.user.ui.activity.WebViewActivity;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.SwipeRefreshFragment;
import com.selsavex.zxpt.user.ui.widget.webview.Header;
import com.selsavex.zxpt.user.utils.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows payable, paid and unpaid supervision amounts and starts payment or account opening in a
 * web page.
 */
public class SupervisionPaymentFragment extends SwipeRefreshFragment implements SupervisionPaymentView {

    public static SupervisionPaymentFragment getInstance() {
        return new SupervisionPaymentFragment();
    }

    @BindView(R2.id.tv_payment)
    public TextView mTvPayment;
    @BindView(R2.id.tv_paymented)
    public TextView mTvPaymented;
    @BindView(R2.id.tv_unpayment)
    public TextView mTvUnpayment;
    @BindView(R2.id.btn_payment)
    public Button mBtnPayment;
    private SupervisionPaymentPresenter mPresenter;
    /**
     * Set before opening a web page, so returning to this fragment reloads the amounts.
     */
    public boolean needRefresh = false;

    @Override
    public void checkPersonalFundsAccount(final PersonalFundsCheckModel model) {
        // A null model does nothing at all, neither a dialog nor a status check.
        if (model != null) {
            if (model.isNeedOpenAccount()) {
                String content = model.getOpenAccountTip();
                showDialog(ConfirmCancelDialog.newInstance(getString(R.string.dialog_title_open_account), content, "确定", "取消").setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
                    @Override
                    public void onClickDialogConfirm() {
                        // Set only on confirm; cancelling leaves the page unrefreshed.
                        needRefresh = true;
                        String method = model.getSytMethod();
                        String url = model.getOpenAccountUrl();
                        // Methods other than "GET" and "POST" open nothing, though a refresh is
                        // still marked.
                        if ("GET".equals(method)) {
                            WebViewActivity.openGet(getContext(), url, null);
                        } else if ("POST".equals(method)) {
                            List<Header> headers = new ArrayList<>();
                            // The content type from the model is sent as the only header with the
                            // POST body.
                            headers.add(new Header().put("Content-Type", model.getSytContentType()));
                            WebViewActivity.openPost(getContext(), url, null, headers, model.getSytBody());
                        }
                    }

                    @Override
                    public void onClickDialogCancel() {

                    }
                }));
            } else {
                // With an account already open, the flow goes straight on to the payment status
                // check.
                mPresenter.checkPaymentStatus();
            }
        }
    }

    @Override
    public void checkSupervisionResult(SupervisionCheckResponse response) {
        // Marked before opening, so onResume reloads even if no page opens for an unknown method.
        needRefresh = true;
        String method = response.getTodo_method();
        String url = response.getTodo_url();
        if ("GET".equals(method)) {
            WebViewActivity.openGet(getContext(), url, null);
        } else if ("POST".equals(method)) {
            List<Header> headers = new ArrayList<>();
            headers.add(new Header().put("Content-Type", response.getTodo_content_type()));
            WebViewActivity.openPost(getContext(), url, null, headers, response.getTodo_param());
        }
    }


    @Override
    public BasePresenter2 createPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_supervision_payment;
    }

    @Override
    public void initData(Intent intent) {
        mPresenter = new SupervisionPaymentPresenter();
        mPresenter.setCustomerId(intent.getStringExtra("intent.extra.CUSTOMER_ID"));
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            // Cleared before loading so one return triggers exactly one reload.
            needRefresh = false;
            mPresenter.load();
        }
    }

    @Override
    public void showPageView(Object pageView) {
        SupervisionPaymentModel model = (SupervisionPaymentModel) pageView;
        mTvPayment.setText(DecimalUtils.formatDouble(model.getPayable_amount()));
        mTvPaymented.setText(DecimalUtils.formatDouble(model.getReceive_amount()));
        mTvUnpayment.setText(DecimalUtils.formatDouble(model.getUnpaid_amount()));
        // Unpaid amounts of zero or less hide the pay button; only a positive remainder shows it.
        if (model.getUnpaid_amount() > 0.00) {
            mBtnPayment.setVisibility(View.VISIBLE);
        } else {
            mBtnPayment.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.btn_payment)
    public void onViewClicked() {
        mPresenter.submitPayment();
    }
}
