package com.selsavex.zixun.ui.user;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.RemoteCallback;
import com.selsavex.zixun.ResourceHelper;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.MobileBindingView;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.AccountMergedEvent;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.selsavex.zixun.InputValidator;
import com.selsavex.zixun.ValidationRule;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.MobileBindingPresenter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ToastUtils3;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class MobileBindingActivity extends BaseActivity<MobileBindingPresenter> implements MobileBindingView {
    @BindView(R.id.binding_mobile_et)
    public EditText mPhoneEt;
    @BindView(R.id.binding_code_et)
    public EditText mCaptchaEt;
    @BindView(R.id.sending_code_btn)
    public TextView mSendBtn;
    @BindView(R.id.register_btn)
    public TextView mBindBtn;
    public InputValidator phoneValidator;
    public InputValidator captchaValidator;
    public CountDownTimer countDownTimer;

    public String captchaId;
    public String captchaCode;
    public int failCount = 0;
    public CaptchaDialog captchaDialog;

    public final Observer validationObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // Both validators share this observer, so bind is enabled only while the phone number
            // and the code are both valid.
            mBindBtn.setEnabled(phoneValidator.isValid() && captchaValidator.isValid());
        }
    };



    @OnClick(R.id.register_btn)
    public void bind(){
        showProgress();
        // Made unclickable rather than disabled so the validators' enabled state is kept; every
        // failure path restores clickability, and the success paths leave the screen.
        mBindBtn.setClickable(false);
        KeyboardUtils2.hideKeyboard(this);
        presenter.bindMobile(new RemoteCallback.Listener<MergeAccountEntity, Error>(){
            @Override
            public void onRemoteResultSuccess(final MergeAccountEntity value) {
                if(countDownTimer != null){
                    // onFinish is called directly, not through the timer, so its own cancel()
                    // stops the ticking and the send button is restored at once when the bind
                    // result arrives.
                    countDownTimer.onFinish();
                }
                if(value.isSuccess()){
                    // A status of 1 means bound; 3 means the number belongs to another account and
                    // the user is offered account selection. Any other status leaves the bind
                    // button unclickable.
                    if(value.getMergeStatus() == 1){
                        ToastUtils3.showToast("绑定成功，前往领取星云币");
                        EventBus.getInstance().post(new AccountMergedEvent());
                        finish();
                    } else if(value.getMergeStatus() == 3){
                        DialogUtil.showConfirmDialog(MobileBindingActivity.this, "温馨提示", "检测到您的手机号已绑定其他账户，确认要重新选择账号进行绑定？", "立即前往", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openAccountSelection(value, v);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.getDialog().dismiss();
                                if(mBindBtn != null) {
                                    mBindBtn.setClickable(true);
                                }
                            }
                        }, false);
                        // The dialog is recoloured only after showConfirmDialog has created it,
                        // since getDialog returns that instance.
                        DialogUtil.getDialog().positiveButton.setTextColor(ResourceHelper.getColor(MobileBindingActivity.this, R.color.color_fe2b2b));
                    }
                } else {
                    // The view may already be unbound if the result arrives after the screen
                    // closes.
                    if(mBindBtn != null) {
                        mBindBtn.setClickable(true);
                    }
                    if(!TextUtils.isEmpty(value.getMessage())){
                        showTopToast(value.getMessage());
                    }
                }
            }

            // The entered phone number is passed along so the selection screen binds the same
            // number.
            private void openAccountSelection(MergeAccountEntity mergeAccountEntity, View v) {
                DialogUtil.getDialog().dismiss();
                startActivity(AccountSelectionActivity.createIntent(MobileBindingActivity.this, mergeAccountEntity, phoneValidator.getText().toString()));
                finish();
            }

            @Override
            public void onRemoteResultFail(Error rawResult) {
                if(mBindBtn != null) {
                    mBindBtn.setClickable(true);
                }
            }
        });
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_mobile_binding;
    }

    @Override
    public void initData() {
        presenter = new MobileBindingPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.mobile_verification));
        setLeftIcon(ResourceHelper.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(this::onBackClicked);

        phoneValidator = new InputValidator(mPhoneEt);
        phoneValidator.addRule(new ValidationRule(R.string.mobile_incorrect_prompt) {
            @Override
            public boolean validate(CharSequence text) {
                // Accepts exactly 11 digits starting with 1 and a second digit of 3, 4, 5, 7 or 8,
                // e.g. 13812345678.
                return text != null && text.toString().matches("^1([37584])\\d{9}$");
            }
        });
        phoneValidator.addObserver(validationObserver);

        captchaValidator = new InputValidator(mCaptchaEt);
        captchaValidator.addRule(new ValidationRule(R.string.mobile_incorrect_prompt) {
            @Override
            public boolean validate(CharSequence text) {
                // The SMS code must be 4 to 6 digits.
                return text != null && text.toString().matches("^[0-9]{4,6}$");
            }
        });
        captchaValidator.addObserver(validationObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel the timer so ticks do not touch the send button after the screen is gone.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick(R.id.sending_code_btn)
    public void sendCaptcha(){
        // Disabled before the request to block repeat taps; each failure branch re-enables it.
        if(phoneValidator.isValid()) {
            mSendBtn.setEnabled(false);
            sendVerifyCode();
        } else {
            showTopToast("请填写正确手机号");
        }
    }

    private void onBackClicked(View v) {
        KeyboardUtils2.hideKeyboard(this);
        finish();
    }

    @Override
    public void showProgress() {
        super.showProgressBar();
    }

    @Override
    public HashMap buildBindParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneValidator.getText().toString());
        params.put("code", captchaValidator.getText().toString());
        return params;
    }

    @Override
    public HashMap buildVerifyParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phoneValidator.getText().toString());
        // Captcha fields are sent only once a captcha challenge has been answered.
        if(!TextUtils.isEmpty(captchaId)) {
            params.put("captcha_id", captchaId);
        }
        if(!TextUtils.isEmpty(captchaCode)) {
            params.put("captcha", captchaCode);
        }
        return params;
    }

    public final void sendVerifyCode(){
        showProgress();
        presenter.requestVerifyCode(new RemoteCallback.Listener<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(final VerifyCodeEntity value) {
                if(value.isSuccess()) {
                    // Clear the captcha pair after a successful send so the next request does not
                    // resend a captcha answer that has already been used.
                    captchaId = "";
                    captchaCode = "";
                    startCountDown();
                } else if(value.getStatusCode() == 700
                        || value.getStatusCode() == 701
                        || value.getStatusCode() == 702
                        || value.getStatusCode() == 703){
                    // These status codes ask for an image captcha before the code is sent
                    if(value.getCaptchaResult() != null
                            && !TextUtils.isEmpty(value.getCaptchaResult().getCaptcha())
                            && !TextUtils.isEmpty(value.getCaptchaResult().getCaptchaId())) {
                        // Only the id is stored now; the typed answer arrives later through the
                        // dialog, and buildVerifyParams sends the two together.
                        captchaId = value.getCaptchaResult().getCaptchaId();
                        showCaptchaDialog(value.getCaptchaResult().getCaptcha(), value.getMessage());
                    } else {
                        // The send button stays disabled on this path, as it does while the
                        // captcha dialog is open.
                        showTopToast(value.getMessage());
                    }
                } else {
                    if(mSendBtn != null) {
                        mSendBtn.setEnabled(true);
                    }
                    if(!TextUtils.isEmpty(value.getMessage())){
                        showTopToast(value.getMessage());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error rawResult) {
                if(mSendBtn != null){
                    mSendBtn.setEnabled(true);
                }
            }
        });
    }

    public final void retrySendVerifyCode(){
        // The counter is never reset, so once three refresh requests have failed in this screen's
        // lifetime a further failure stops retrying after that single attempt.
        failCount++;
        presenter.requestCaptcha(new RemoteCallback.Listener<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(final VerifyCodeEntity value) {
                if(value.getCaptchaResult() != null) {
                    captchaId = value.getCaptchaResult().getCaptchaId();
                    showCaptchaDialog(value.getCaptchaResult().getCaptcha(), value.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error rawResult) {
                // Give up after three failed attempts
                if(failCount >= 3) {
                    return;
                }
                retrySendVerifyCode();
            }
        });
    }

    public void showCaptchaDialog(String img, String message){
        if(captchaDialog == null) {
            captchaDialog = CaptchaDialog.newInstance(img, message);
            captchaDialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onSubmit(String captchaCode) {
                    // The dialog is dropped after each answer, so a later captcha challenge builds
                    // a fresh dialog with the new image.
                    MobileBindingActivity.this.captchaCode = captchaCode;
                    captchaDialog.dismissDialog();
                    captchaDialog = null;
                    sendVerifyCode();
                }

                @Override
                public void onRefresh() {
                    retrySendVerifyCode();
                }
            });
        }
        // A refresh while the dialog is open swaps the image and message in place instead of
        // showing a second dialog.
        if(captchaDialog.isVisible()) {
            captchaDialog.setCaptchaBitmap(img);
            captchaDialog.setErrorMessage(message);
        } else {
            showDialog(captchaDialog);
        }
    }

    public final void startCountDown(){
        mSendBtn.setEnabled(false);
        // Counts down 60 s, ticking each second; the label shows whole seconds left, e.g. 59000 ms
        // gives "59s后重新获取".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSendBtn.setTextColor(ResourceHelper.getColor(MobileBindingActivity.this, R.color.color_999999));
                mSendBtn.setText(String.format("%1$ss后重新获取", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                cancel();
                mSendBtn.setTextColor(ResourceHelper.getColor(MobileBindingActivity.this, R.color.color_2676cf));
                mSendBtn.setText(getString(R.string.send_again));
                mSendBtn.setEnabled(true);
            }
        }.start();
    }

    public final void showTopToast(String msg) {
        // Offset is 44 dp plus 49 dp, i.e. 93 dp from the top.
        ToastUtils3.showToastWithGravity(msg, Gravity.TOP, 0, ScreenUtils.dp2px(44) + ScreenUtils.dp2px(49));
    }
}
