package com.selsavex.zxpt.user.ui.fragment.billing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.CreateBillingPresenter;
import com.selsavex.zixun.CreateBillingView;
import com.selsavex.zixun.AppVersion;
import com.selsavex.zixun.util.Md5Util;
import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.model.json.billing.CreateBillingModel;
import com.selsavex.zxpt.user.model.json.billing.InitBillingModel;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.widget.webview.Header;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Billing form for one customer and payable phase; the presenter loads the billing, submits the
 * entered amount, then opens a web payment page with signed headers.
 */
public class CreateBillingFragment extends PageNetworkFragment implements CreateBillingView{

    public static CreateBillingFragment getInstance(){
        return new CreateBillingFragment();
    }

    public InitBillingModel mBilling;
    public CreateBillingPresenter mPresenter;
    @BindView(R2.id.tv_fund_name)
    public TextView mTvFundName;
    @BindView(R2.id.tv_fund_comment)
    public TextView mTvFundComment;
    @BindView(R2.id.tv_fund_result)
    public TextView mTvFundResult;
    @BindView(R2.id.tv_need_pay)
    public TextView mTvNeedPay;
    @BindView(R2.id.edit_input_pay)
    public EditText mEditInputPay;
    private String mCustomerId;
    private String mSategeId;
    private String mPayablePhase;

    /**
     * Returns the field as it stands, so it is null until initData has run; the base class must
     * ask for it only after that.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_create_billing;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The presenter is created here rather than at construction, so onResume and the click
        // handler depend on initData having run first.
        mPresenter = new CreateBillingPresenter();
        mCustomerId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
        mSategeId = intent.getStringExtra("intent.extra.STAGE_ID");
        mPayablePhase = intent.getStringExtra("intent.extra.PAYABLE_PHASE");
        mPresenter.setCustomerId(mCustomerId);
        mPresenter.setPayablePhase(mPayablePhase);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the payment page shows fresh amounts.
        mPresenter.loadBillingInfo(mCustomerId,mPayablePhase);
    }


    @Override
    public void showPageView(Object data) {
        // Keeps the loaded billing for the pay click; a click before the first load reaches
        // payBilling with a null mBilling.
        mBilling = (InitBillingModel) data;
        mTvFundName.setText(mBilling.getPayablePhase());
        mTvFundComment.setText(mBilling.getPayablePhaseComment());
        mTvFundResult.setText(mBilling.getPayableAmount());
        mTvNeedPay.setText(mBilling.getUncollectedAmount());
        mEditInputPay.setText(mBilling.getBillingAmount());
        // Puts the cursor after the prefilled amount so typing appends instead of inserting at the
        // start.
        mEditInputPay.setSelection(mEditInputPay.getText().length());
    }

    @OnClick(R2.id.rl_action)
    public void goPayOnClick(){
        // The amount is sent as trimmed text; any parsing or checking is left to the presenter.
        mPresenter.payBilling(mBilling.getBillingId(),mEditInputPay.getText().toString().trim());
    }

    @Override
    public void needLogin() {
        finishActivity();
        ToastUtils3.showToast("登录过期，请重新登录");
    }

    /**
     * Builds the request headers for the payment web page and hands them over with the URL and
     * body from the create response.
     */
    @Override
    public void gotoQuavavoPay(CreateBillingModel model) {
        List<Header> headers = new ArrayList<>();

        headers.add(new Header().put("Content-Type",model.getSytContentType()));
        headers.add(new Header().put("intent.extra.CUSTOMER_ID",mCustomerId));
        headers.add(new Header().put("intent.extra.STAGE_ID",mSategeId));
        headers.add(new Header().put("Accept","application/json"));
        headers.add(new Header().put("platform","Android"));
        headers.add(new Header().put("client-ip", ServerConfig.getInstance().getClientIp()));
        headers.add(new Header().put("app-version", ServerConfig.getInstance().getAppVersion()));
        headers.add(new Header().put("appkey", ServerConfig.getInstance().getAppKey()));
        headers.add(new Header().put("channel-code", ServerConfig.getInstance().getChannelCode()));
        try {
            // If encoding throws, the channel-name header is left out entirely rather than sent
            // unencoded.
            headers.add(new Header().put("channel-name", URLEncoder.encode(ServerConfig.getInstance().getChannelName(),"UTF-8")));
        } catch (Exception e) {
        }
        headers.add(new Header().put("app-id", "800"));
        headers.add(new Header().put("client-id", ServerConfig.getInstance().getClientId()));
        headers.add(new Header().put("packageName", ServerConfig.getInstance().getPackageName()));
        String version = AppVersion.getVersionName();
        headers.add(new Header().put("jia-erp-app-version", version));
        headers.add(new Header().put("jia-erp-channel", "local"));
        headers.add(new Header().put("jia-api-version", "1.1.0"));
        headers.add(new Header().put("app-from", "mainApp"));
        headers.add(new Header().put("device-id", ServerConfig.getInstance().getDeviceId()));

        String userUId = SharedPrefManager.getInstance().getString(SharedPreferenceKey.PREF_CURRENT_USER_ID);
        headers.add(new Header().put("quavavo-id", ServerConfig.getInstance().getQuavavoId()));

        // Falls back to the stored session id when the config has none in memory; the same value
        // feeds both the header and the token.
        String sessionId = ServerConfig.getInstance().getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = SharedPrefManager.getInstance().getString(SharedPreferenceKey.PREF_SESSION_ID);
        }
        headers.add(new Header().put("qopen-session-id", sessionId));
        headers.add(new Header().put("location", ServerConfig.getInstance().getLocation()));
        // The same timestamp goes into the token and the timestamp header, so both must come from
        // this one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // access token is the MD5 of user id + session id + timestamp
        String accessTokenBeforeMd5 = userUId + sessionId + timestamp;
        String md5Token = Md5Util.md5(accessTokenBeforeMd5);
        headers.add(new Header().put("jia-access-token", md5Token));
        headers.add(new Header().put("timestamp", timestamp));
        ComplaintEvaluationNavigator.getInstance().gotoWebPage(getActivity(),model.getSytUrl(),headers,model.getSytBody());
    }
}
