package com.selsavex.zixun.ui.login.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.AccountChangedEvent;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.LoginPageClosedEvent;
import com.selsavex.zixun.LoginPresenter;
import com.selsavex.zixun.LoginView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.SpanBuilder;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.source.account.AccountSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.selsavex.zixun.widget.textview.CodeInputView;
import com.quavavo.o2o.R;

public class LoginByPhoneActivity extends BaseActivity<LoginPresenter>
        implements LoginView {
    @BindView(R.id.cb_check)
    public CheckBox mCbCheck;

    @BindView(R.id.btn_get_code)
    public Button mBtnGetCode;
    @BindView(R.id.tv_invitation_tip)
    public TextView mTvInvitationTip;
    @BindView(R.id.et_invitation_code)
    public EditText mEditInvitationCode;
    @BindView(R.id.tv_policy)
    public TextView tvPolicy;
    @BindView(R.id.et_phone_number)
    public EditText mEtPhoneNumber;
    @BindView(R.id.iv_clear_phone_number)
    public ImageView mIvClearPhoneNumber;

    @BindView(R.id.ctr_code)
    public ConstraintLayout mCtrCode;
    @BindView(R.id.ctr_phone)
    public ConstraintLayout mCtrPhone;
    @BindView(R.id.code_view)
    public CodeInputView mCodeView;
    @BindView(R.id.tv_get_verification_code)
    public TextView mTvGetVerificationCode;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.divider2)
    public View divider2;
    @BindView(R.id.ll_invitation)
    public LinearLayout llInvitation;

    /**
     * Counts 60 seconds in 1-second ticks. At millisUntilFinished = 42999 the label shows 42,
     * because the cast truncates toward zero.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n") @Override public void onTick(long millisUntilFinished) {
            String content = getResources().getString(R.string.login_captcha_counting, (int) (millisUntilFinished / 1000));
            // Ticks can arrive after the views are unbound, so the label is written only while the
            // binding is still present.
            if (mTvGetVerificationCode != null) {
                mTvGetVerificationCode.setText(content);
            }
        }

        @Override
        public void onFinish() {
            presenter.onCountdownFinished();
        }
    };

    public CaptchaDialog captchaDialog;

    /**
     * Equivalent to a launch intent that is not marked as coming from launch.
     */
    public static Intent createIntent(Context context) {
        return createLaunchIntent(context, false);
    }

    public static Intent createSourceIntent(Context context, String sourceClick) {
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        intent.putExtra("source_click", sourceClick);
        // An Activity context can apply the popup transition directly. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity at all.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createLaunchIntent(Context context, boolean isFromLaunch) {
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        intent.putExtra("extra_is_from_launch", isFromLaunch);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createPhoneIntent(Context context, boolean isFromLaunch,String phoneNum) {
        Intent intent = new Intent(context, LoginByPhoneActivity.class);
        intent.putExtra("extra_is_from_launch", isFromLaunch);
        intent.putExtra("phone_num", phoneNum);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void setResultOK() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_login_by_phone;
    }

    @Override
    public void initData() {
        // The presenter must exist before any intent extras are passed to it. The view callbacks
        // in initViews and the timer all call it.
        presenter = new LoginPresenter(AccountSource.getInstance(), this);
        String sourceClick = getIntent().getStringExtra("source_click");
        presenter.setSourceClick(sourceClick);
        presenter.setFrom(getIntent().getStringExtra("from"));
        boolean fromLaunch = getIntent().getBooleanExtra("extra_is_from_launch", false);
        presenter.setFromLaunch(fromLaunch);
        presenter.init();
        String phoneNum = getIntent().getStringExtra("phone_num");
        // An empty or missing phone extra leaves the field untouched.
        if (!TextUtils.isEmpty(phoneNum)){
            mEtPhoneNumber.setText(phoneNum);
        }

        // A stored invitation code is prefilled and its input row opened, so it is sent with the
        // code request without the user tapping the tip.
        if (!TextUtils.isEmpty(MyApp.getInstance().getInvitationCode())){
            mEditInvitationCode.setText(MyApp.getInstance().getInvitationCode());
            // This runs after presenter.init(), because clickInvitationTip notifies the presenter.
            clickInvitationTip();
        }

        // Filling every code cell triggers login automatically, with no separate login button
        // press.
        mCodeView.setCodeInputListener(this::loginIfCodeComplete);
        mEtPhoneNumber.requestFocus();
    }

    @Override
    public void initViews() {


        // 初始化导航栏
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(this::onCloseClicked);

        // 初始化协议说明Spannable
        int colorLink = ContextCompat.getColor(this, R.color.color_121529);
        // Tapping the leading text toggles the agreement box. Only the two titles open their
        // documents.
        SpanBuilder.begin("已阅读并同意")
                .clickable(this::toggleCheckBox, false)
                .append("《").color(colorLink)
                .append("示例用户协议").color(colorLink).clickable(this::onUserAgreementClicked, true)
                .append("》").color(colorLink)
                .append("和")
                .append("《").color(colorLink)
                .append("隐私政策").color(colorLink).clickable(this::onPrivacyPolicyClicked, true)
                .append("》").color(colorLink)
                .into(tvPolicy);

        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke goes to the presenter, which decides the clear-icon and get-code
                // button states through setClearIconVisible and setGetCodeEnabled. The same text
                // is mirrored to the phone label shown on the code step.
                presenter.onPhoneChanged(s);
                tvPhone.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onInvitationChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.iv_clear_phone_number)
    public void clickClearPhoneNumber() {
        mEtPhoneNumber.setText("");
    }

    @Override
    public void setClearIconVisible(boolean isVisible) {
        mIvClearPhoneNumber.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_get_code)
    public void clickGetVerificationCode() {
        // The agreement box gates every way of asking for a code or logging in from this page. If
        // it is unchecked, only a hint is shown.
        if (mCbCheck.isChecked()) {
            // A visible tip means the invitation field was never opened, so any text it holds is
            // ignored. Once it is opened, an empty field still falls back to the plain request.
            if (mTvInvitationTip.getVisibility() == View.VISIBLE) {
                presenter.requestVerificationCode();
            } else {
                if (TextUtils.isEmpty(mEditInvitationCode.getText())) {
                    presenter.requestVerificationCode();
                } else
                    presenter.requestVerificationCodeWithInvitation();
            }
        } else {
            ToastUtils3.show(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }


    @Override
    public void setGetCodeEnabled(boolean enable) {
        mBtnGetCode.setEnabled(enable);
    }

    private void loginIfCodeComplete(boolean complete) {
        if (complete) {
            clickLogin();
        }
    }

    @OnClick(R.id.tv_get_verification_code)
    public void clickGetVerificationCodeAgain() {
        presenter.requestVerificationCode();
    }


    @Override
    public void requestVerificationCode() {
        presenter.requestVerificationCode();
    }

    @Override
    public void showCaptchaDialog(String captchaUrl, String captchaHint) {
        if (captchaDialog == null || !captchaDialog.isVisible()) {
            captchaDialog = CaptchaDialog.newInstance(captchaUrl, captchaHint);
            captchaDialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onSubmit(String captchaCode) {
                    // The captcha answer is recorded first so the verification-code request that
                    // follows can carry it.
                    presenter.verifyCaptcha(captchaCode);
                    presenter.requestVerificationCode();
                }

                @Override
                public void onRefresh() {
                    presenter.onCaptchaCancelled();
                }
            });
        }
        // An open dialog is reused. A new captcha request while it is open only swaps its image
        // and hint, while a closed dialog is replaced by a new one with the new captcha. The
        // listener is attached when each dialog is created.
        if (captchaDialog.isVisible()) {
            captchaDialog.setCaptchaBitmap(captchaUrl);
            captchaDialog.setErrorMessage(captchaHint);
        } else {
            showDialog(captchaDialog);
        }
    }

    @Override
    public void showCodeStep() {
        // The countdown starts only when the code label is bound, so the step switch and the timer
        // either happen together or not at all.
        if (mTvGetVerificationCode != null) {
            mCtrPhone.setVisibility(View.GONE);
            mCtrCode.setVisibility(View.VISIBLE);
            if (mCodeView.getCurrentEditText() != null) {
                mCodeView.getCurrentEditText().requestFocus();
                KeyboardUtils2.showSoftInput(this, mCodeView.getCurrentEditText());
            }
            // The label stays disabled until updateGetCodeButton re-enables it after the
            // countdown. The enabled background is applied only at that point.
            mTvGetVerificationCode.setEnabled(false);
            mTvGetVerificationCode.setPadding(0,0,0,0);
            mTvGetVerificationCode.setBackground(null);
            countDownTimer.start();
        }
    }

    @Override
    public void updateGetCodeButton(String text, boolean enable) {
        if (mTvGetVerificationCode != null) {
            mTvGetVerificationCode.setText(text);
            mTvGetVerificationCode.setEnabled(enable);
            // Disabling keeps whatever background is already set.
            if (enable){
                mTvGetVerificationCode.setBackgroundResource(R.drawable.shape_roundrect_f23a30_14);
            }
        }
    }

    @Override
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // CountDownTimer.cancel() does not invoke onFinish(), so it is called by hand to let
            // the presenter restore the resend state right away instead of waiting out the
            // remaining seconds.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void dismissCaptchaDialog() {
        if (captchaDialog != null) {
            captchaDialog.dismissDialog();
        }
    }

    @Override
    public void reportLoginIgnore() {
        if (this.tracker != null) {
            tracker.trackEvent("login_ignore");
        }
    }

    @Override
    public void showToastWithIcon(String message, Drawable drawable) {
        ToastUtils3.showWithIcon(message, drawable);
    }

    @Override
    public void finishPage() {
        KeyboardUtils2.hideSoftInput(this);
        finish();
    }

    @OnClick(R.id.tv_invitation_tip)
    public void clickInvitationTip() {
        mTvInvitationTip.setVisibility(View.GONE);
        divider2.setVisibility(View.VISIBLE);
        llInvitation.setVisibility(View.VISIBLE);
        presenter.onInvitationTipClicked();
    }

    /**
     * Every exit path, including finishPage and the navigation close, passes through here. That
     * means the closed event is always posted, and it is posted after super.finish().
     */
    @Override
    public void finish() {
        ActivityInfo.finishActivity(this.getClass().getName());
        super.finish();
        EventBus2.getInstance().post(new LoginPageClosedEvent());
    }

    /**
     * 用户点击关闭按钮
     */
    private void onCloseClicked(View v) {
        tracker.track("new_login_verify_close_click", getPageId(), null);
        presenter.close();
    }

    private void toggleCheckBox(View v) {
        mCbCheck.setChecked(!mCbCheck.isChecked());
    }

    /**
     * 用户服务协议
     */
    private void onUserAgreementClicked(View v) {
        getContext();
        Router.open(this, "https://h5.example/page/agreement.html?type=1");
    }

    /**
     * 隐私政策
     */
    private void onPrivacyPolicyClicked(View v) {
        getContext();
        Router.open(this, "https://h5.example/page/agreement.html?type=3");
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof AccountChangedEvent) {
            presenter.onAccountChanged((AccountChangedEvent) event);
        }
    }

    public void clickLogin() {
        tracker.track("new_login_verify_login_click", getPageId(), null);
        presenter.login(true,mCodeView.getVerificationCode());
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils2.hideSoftInput(getCurrentFocus());
    }

    @OnClick(R.id.tv_login_by_account)
    public void clickLoginByAccount() {
        tracker.track("new_login_verify_account_login_click", getPageId(), null);
        // The page closes right after handing off to account login.
        presenter.loginByAccount();
        finishPage();
    }

    @OnClick(R.id.ll_login_by_qq)
    public void clickLoginByQQ() {
        tracker.track("new_login_verify_qq_click", getPageId(), null);
        if (mCbCheck.isChecked()) {
            presenter.loginByQQ();
        }
        else {
            getContext();
            ToastUtils3.show(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }

    @OnClick(R.id.ll_login_by_wechat)
    public void clickLoginByWeChat() {
        tracker.track("new_login_verify_wechat_click", getPageId(), null);
        if (mCbCheck.isChecked()) {
            presenter.loginByWeChat();
        }
        else {
            getContext();
            ToastUtils3.show(getString(R.string.txt_ct_login_uncheck_hint));
        }
    }

    @Override
    public void showProgress() {
        showLoadingWithMessage("正在登陆");
    }

    @Override
    public void showLoadingWithMessage(String message) {
        super.showProgressWithText(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored. For request 1000, the page closes whatever the
        // extra says, but the OK result is only passed on when extra_state is 200.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data!=null){
                    int type = data.getIntExtra("extra_state", 0);
                    if (type == 200){
                        setResult(RESULT_OK);
                    }
                }
                finishPage();
            }
            else if (requestCode == 11101) {
                // Request code 11101 is handed to the presenter as is.
                presenter.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public String getPageId() {
        return "page_quick_login";
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled and nulled before super.onDestroy() so no further onTick or
        // onFinish reaches the views or the presenter after teardown. onFinish() still runs once
        // here so the presenter sees the countdown end.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String phoneNum = intent.getStringExtra("phone_num");
            if (!TextUtils.isEmpty(phoneNum)) {
                mEtPhoneNumber.setText(phoneNum);
            }
        }
    }
}
