package com.selsavex.zixun.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.MyWalletPresenter;
import com.selsavex.zixun.MyWalletView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.home.BalanceNewEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

/**
 * Shows four balances and two links; balances reload on each resume.
 */
public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletView {

    @BindView(R.id.ibtn_left)
    public RelativeLayout ibtnLeft;
    @BindView(R.id.tv_zxjyk_count)
    public TextView tvZxjykCount;
    @BindView(R.id.tv_jcjyk_count)
    public TextView tvJcjykCount;
    @BindView(R.id.tv_zxdk_count)
    public TextView tvZxdkCount;
    @BindView(R.id.tv_jcdk_count)
    public TextView tvJcdkCount;
    @BindView(R.id.iv_to_zxdetail)
    public ImageView ivZxDetail;
    @BindView(R.id.cl_paid_service)
    public ConstraintLayout clPaidService;
    /**
     * Set only after a successful balance load with a token; until then, taps on cl_0 do nothing.
     */
    public boolean zxDetailVisible;

    @Override
    public String getPageId() {
        return "page_my_wallet";
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The progress dialog shown here is dismissed by the first balance response, success or
        // failure.
        showProgress();
        presenter = new MyWalletPresenter(this);
    }

    @Override
    public void onResume() {
        // The tracing calls bracket super.onResume and loadBalance so the traced resume covers
        // both.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Reloads on every resume so the balances are current after returning from a linked page.
        loadBalance();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @OnClick({R.id.cl_0, R.id.tv_get_more_info, R.id.ibtn_left, R.id.cl_paid_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_0:
                // Opens the detail only when a login token was present at the last successful
                // load.
                if (zxDetailVisible) {
                    ComplaintEvaluationNavigator.getInstance().open(getContext());
                }
                break;
            case R.id.tv_get_more_info:
                startActivity(WebActivity.newIntentByUrl(this, "https://h5.m.portal.example/daikuan/"));
                break;
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.cl_paid_service:
                Router.open(this, "https://m.portal.example/zixunUser/service_order/");
                break;
        }
    }

    /**
     * The presenter is created in initData, which has to run before this is first called.
     */
    public final void loadBalance() {
        presenter.requestBalance(new RemoteRequest.ResultCallback2<BalanceNewEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
            }

            @Override
            public void onRemoteResultSuccess(BalanceNewEntity result) {
                dismissProgress();
                if (result != null) {
                    // An empty or non-positive value shows "0.00元"; a positive one is shown as
                    // received with "元" added. Text that does not parse makes Float.parseFloat
                    // throw.
                    tvZxjykCount.setText(TextUtils.isEmpty(result.getDecorationBalance()) || Float.parseFloat(result.getDecorationBalance()) <= 0 ? "0.00元" : result.getDecorationBalance() + "元");
                    tvJcjykCount.setText(TextUtils.isEmpty(result.getMaterialsBalance()) || Float.parseFloat(result.getMaterialsBalance()) <= 0 ? "0.00元" : result.getMaterialsBalance() + "元");
                    tvZxdkCount.setText(TextUtils.isEmpty(result.getDecorationLoanBalance()) || Float.parseFloat(result.getDecorationLoanBalance()) <= 0 ? "0.00元" : result.getDecorationLoanBalance() + "元");
                    tvJcdkCount.setText(TextUtils.isEmpty(result.getMaterialsLoanBalance()) || Float.parseFloat(result.getMaterialsLoanBalance()) <= 0 ? "0.00元" : result.getMaterialsLoanBalance() + "元");
                    if (TextUtils.isEmpty(UserManager.getToken())) {
                        ivZxDetail.setVisibility(View.GONE);
                        zxDetailVisible = false;
                    } else {
                        ivZxDetail.setVisibility(View.VISIBLE);
                        zxDetailVisible = true;
                    }
                    // The section is only ever shown here, never hidden again, so it stays visible
                    // once the status was true.
                    if (result.getPaidServiceStatus()) {
                        clPaidService.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }
}
