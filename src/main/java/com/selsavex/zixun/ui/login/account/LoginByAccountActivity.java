package com.selsavex.zixun.ui.login.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AccountChangedEvent;
import com.selsavex.zixun.AccountLoginPresenter;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.LoginView;
import com.selsavex.zixun.ResourceHelper;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.SpanBuilder;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.source.login.LoginSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

/**
 * 帐号登陆
 */
public class LoginByAccountActivity extends BaseActivity<AccountLoginPresenter> implements LoginView {
    @BindView(R.id.et_account)
    public EditText mEtAccount;
    @BindView(R.id.iv_clear_account)
    public ImageView mIvClearAccount;

    @BindView(R.id.et_pwd)
    public EditText mEtPwd;
    @BindView(R.id.iv_pwd_show_hide)
    public ImageView mIvPwdShowHide;
    @BindView(R.id.iv_clear_pwd)
    public ImageView mIvClearPwd;

    @BindView(R.id.tv_policy)
    public TextView tvPolicy;

    @BindView(R.id.cb_check)
    public CheckBox mCbCheck;
    @BindView(R.id.btn_login)
    public Button mBtnLogin;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_login_by_account;
    }

    /**
     * The transition is only overridden when the caller is an Activity. With any other Context the
     * intent is still built, but no custom animation is applied.
     */
    public static Intent createIntent(Context context, String sourceClick) {
        final Intent intent = new Intent(context, LoginByAccountActivity.class);
        intent.putExtra("source_click", sourceClick);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
        }
        return intent;
    }

    /** Opened from the phone login, which tells it whether that login came from the app's start. */
    public static Intent getStartIntent(Context context, boolean isFromLaunch) {
        Intent intent = new Intent(context, LoginByAccountActivity.class);
        intent.putExtra("extra_is_from_launch", isFromLaunch);
        return intent;
    }

    @Override
    public String getPageId() {
        return "page_account_login";
    }

    private void closePage(View view) {
        finishPage();
    }

    private void toggleAgreementCheck(View view) {
        mCbCheck.setChecked(!mCbCheck.isChecked());
    }

    private void openUserAgreement(View view) {
        getContext();
        Router.openUrl(this, "https://h5.site.example/page/agreement.html?type=1");
    }

    private void openPrivacyPolicy(View view) {
        getContext();
        Router.openUrl(this, "https://h5.site.example/page/agreement.html?type=3");
    }

    @Override
    public void initData() {
        // The presenter is created here instead of in the base class, and it reads the click
        // source from the intent extra set by createIntent.
        presenter = new AccountLoginPresenter(LoginSource.getInstance(), this);
        presenter.setSourceClick(getIntent().getStringExtra("source_click"));
        // This flag is read but not used anywhere in this method.
        final boolean isFromLaunch = getIntent().getBooleanExtra("extra_is_from_launch", false);

        presenter.loadData();
    }

    @Override
    public void initViews() {
        setLeftIcon(ResourceHelper.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(view -> closePage(view));

        final int colorText = ResourceHelper.getColor(this, R.color.color_121529);
        // The first click listener toggles the checkbox, so tapping the plain lead-in text ticks
        // or unticks the agreement. The two agreement titles get their own listeners, which open
        // their pages instead.
        final SpanBuilder.Builder builder = SpanBuilder.with("已阅读并同意");
        builder.setClickListener(view -> toggleAgreementCheck(view), false);

        // Each setColor and setClickListener call appears to style the span appended just before
        // it. Keep each call directly after its append when reordering the text.
        builder.append("《");
        builder.setColor(colorText);
        builder.append("晨光用户协议");
        builder.setColor(colorText);
        builder.setClickListener(view -> openUserAgreement(view), true);
        builder.append("》");
        builder.setColor(colorText);

        builder.append("和");
        builder.append("《");
        builder.setColor(colorText);
        builder.append("隐私政策");
        builder.setColor(colorText);
        builder.setClickListener(view -> openPrivacyPolicy(view), true);
        builder.append("》");
        builder.setColor(colorText);

        builder.into(tvPolicy);

        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The account and password watchers both forward each keystroke to the same
                // presenter, which drives login-button enabling and clear-icon visibility through
                // the LoginView callbacks below.
                getAccountPresenter(LoginByAccountActivity.this).onAccountTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getPwdPresenter(LoginByAccountActivity.this).onPasswordTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof AccountChangedEvent) {
            presenter.onAccountChanged((AccountChangedEvent) event);
        }
    }

    @Override
    public void finishPage() {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        KeyboardUtils2.hideKeyboard(LoginByAccountActivity.this);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 11101 reach the presenter. Other codes and
        // cancelled results are ignored beyond the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == 11101) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showProgress() {
        showLoading("正在登陆");
    }

    @OnClick(R.id.iv_pwd_show_hide)
    public void clickPwdShowHide() {
        presenter.togglePasswordVisible();
    }

    @OnClick(R.id.iv_clear_account)
    public void clickClearAccount() {
        mEtAccount.setText("");
    }

    @OnClick(R.id.iv_clear_pwd)
    public void clickClearPwd() {
        mEtPwd.setText("");
    }

    @OnClick(R.id.btn_login)
    public void clickLogin() {
        tracker.trackEvent("new_login_account_login_click", getPageId(), null);
        if(mCbCheck.isChecked()) {
            presenter.login(true);
        } else {
            ToastUtils3.showToast(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }

    @OnClick(R.id.tv_phone_verify)
    public void clickByphone() {
        tracker.trackEvent("new_login_account_verify_login_click", getPageId(), null);
        presenter.loginByPhone();
        finish();
    }

    @OnClick(R.id.tv_forget_pwd)
    public void clickForgetPwd() {
        tracker.trackEvent("new_login_account_forget_click", getPageId(), null);
        presenter.forgetPassword();
    }

    @OnClick(R.id.iv_login_wechat)
    public void clickLoginByWeChat() {
        tracker.trackEvent("new_login_account_wechat_click", getPageId(), null);
        if(mCbCheck.isChecked()) {
            presenter.loginByWeChat();
        } else {
            getContext();
            ToastUtils3.showToast(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }

    @OnClick(R.id.iv_login_qq)
    public void clickLoginByQQ() {
        tracker.trackEvent("new_login_account_qq_click", getPageId(), null);
        if(mCbCheck.isChecked()) {
            presenter.loginByQq();
        } else {
            getContext();
            ToastUtils3.showToast(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        mBtnLogin.setEnabled(enabled);
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        // The icon and the transformation must change together, or the icon will show the wrong
        // state of the field.
        if (visible) {
            mIvPwdShowHide.setBackgroundResource(R.drawable.login_pwd_show);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvPwdShowHide.setBackgroundResource(R.drawable.login_pwd_hide);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void setClearPwdVisible(boolean visible) {
        mIvClearPwd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClearAccountVisible(boolean visible) {
        mIvClearAccount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both helpers return the same presenter cast to AccountLoginPresenter. They fail with a
     * ClassCastException if the presenter is ever a different type.
     */
    private static AccountLoginPresenter getAccountPresenter(LoginByAccountActivity activity) {
        return ((AccountLoginPresenter) activity.presenter);
    }

    private static AccountLoginPresenter getPwdPresenter(LoginByAccountActivity activity) {
        return ((AccountLoginPresenter) activity.presenter);
    }

    /**
     * Reports success to the caller with RESULT_OK and extra_state 200. This method does not
     * finish the activity itself.
     */
    @Override
    public void setLoginResult() {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("extra_state", 200);
        setResult(Activity.RESULT_OK, resultIntent);
    }

}
