package com.selsavex.zixun.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.selsavex.zixun.ui.user.contract.CheckCodeContract;
import com.selsavex.zixun.ui.user.data.ErrorInfo;
import com.selsavex.zixun.ui.user.presenter.CheckCodePresenter;
import com.selsavex.zixun.util.AppSettings;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * First step of a phone change: sends a code to the mobile on record and checks it, posting
 * ErrorInfo(1) on success so the host can move on.
 */
public class PhoneChangeStep1Fragment extends BaseSupportFragment<CheckCodePresenter> implements CheckCodeContract.CheckCodeView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String mobile;
    @BindView(R.id.tv_send_code)
    TextView mSendBtn;
    private CountDownTimer countDownTimer;
    private CaptchaDialog captchaDialog;

    private String captchaId;
    private String captchaCode;
    int retryCount = 0;
    int maxRetryCount = 3;

    public static PhoneChangeStep1Fragment newInstance(){
        PhoneChangeStep1Fragment fragment = new PhoneChangeStep1Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_change_step1;
    }

    @Override
    protected void initViews() {
        presenter = new CheckCodePresenter(this);
        UserEntity userInfo = AppSettings.getUserInfo();
        if (userInfo != null && !"".equals(userInfo.getMobile())){
            mobile = userInfo.getMobile();
            StringBuffer sb = new StringBuffer();
            // Masks digits 3 to 6, e.g. "13812345678" shows as "138****5678"; assumes at least 7
            // characters, shorter values throw.
            sb.append(mobile.substring(0, 3)).append("****").append(mobile.substring(7));
            tvPhone.setText(sb.toString());
        }
    }

    /**
     * Captcha fields are sent only when non-empty, so a plain send carries just the mobile and a
     * retry after a captcha prompt carries all three.
     */
    private HashMap<String, Object> buildSendCodeParams(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        if (!TextUtils.isEmpty(captchaId)){
            params.put("captcha_id", captchaId);
        }

        if (!TextUtils.isEmpty(captchaCode)){
            params.put("captcha", captchaCode);
        }

        return params;
    }

    private HashMap<String, Object> buildCheckCodeParams(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("code", etCode.getText().toString().trim());
        return params;
    }

    @Override
    protected void initData() {
        addCodeWatcher();
    }

    private void addCodeWatcher() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().length()>0){
                    tvNext.setEnabled(true);
                }else{
                    tvNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Guarded by the null check, so a second call while a countdown runs does not start another
     * timer; the button stays disabled for 60 seconds, ticking once a second.
     */
    private void startCountDown() {
        mSendBtn.setEnabled(false);
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mSendBtn != null) {
                        mSendBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                        mSendBtn.setText(
                                String.format("%1$ss后重新获取", (millisUntilFinished / 1000)));

                    }
                }

                @Override
                public void onFinish() {
                    // onFinish also clears countDownTimer, which lets the next startCountDown
                    // build a fresh timer.
                    cancel();
                    if (mSendBtn != null) {
                        mSendBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2676cf));
                        mSendBtn.setText(getString(R.string.send_again));
                        mSendBtn.setEnabled(true);
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 200 means the code was sent; 700 to 703 ask for an image captcha; anything else is shown as
     * an error and re-enables the send button.
     */
    private void handleSendCodeResult(VerifyCodeEntity verifyCodeEntity) {
        if (verifyCodeEntity.getStatusCode() == 200){
            // Captcha values are single use, so they are cleared to keep them out of the next send
            // request.
            captchaId = "";
            captchaCode = "";
            startCountDown();
            Toast.makeText(getActivity(), verifyCodeEntity.getMessage(),
                    Toast.LENGTH_SHORT).show();

            com.selsavex.core.utils.ToastUtils.showToast(verifyCodeEntity.getMessage());
        } else if (verifyCodeEntity.getStatusCode() == 701 || verifyCodeEntity.getStatusCode() == 702
                || verifyCodeEntity.getStatusCode() == 703 || verifyCodeEntity.getStatusCode() == 700) {
            // show image code
            if (verifyCodeEntity.getCaptchaResult() != null && !TextUtils.isEmpty(verifyCodeEntity.getCaptchaResult().getCaptcha()) && !TextUtils.isEmpty(verifyCodeEntity.getCaptchaResult().getCaptchaId())){
                captchaId = verifyCodeEntity.getCaptchaResult().getCaptchaId();
                showCaptchaDialog(verifyCodeEntity.getCaptchaResult().getCaptcha(), verifyCodeEntity.getMessage());
            } else {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
                if (countDownTimer != null) {
                    // Calling onFinish directly restores the button text and colour before the
                    // timer is dropped.
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    countDownTimer = null;
                }
                Toast.makeText(getActivity(), verifyCodeEntity.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mSendBtn != null) {
                mSendBtn.setEnabled(true);
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                countDownTimer = null;
            }
            Toast.makeText(getActivity(), verifyCodeEntity.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses one dialog: if it is already showing, only the image and message are replaced instead
     * of opening a second dialog.
     */
    public void showCaptchaDialog(String imageStr, String message) {
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialog.newInstance(imageStr, message);
            captchaDialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onSubmit(String captcha) {
                    captchaCode = captcha;
                    captchaDialog.dismiss();
                    // Cleared so the next captcha prompt builds a new dialog holding the new
                    // image.
                    captchaDialog = null;
                    requestSendCode();
                }

                @Override
                public void onRefresh() {
                    retryCaptcha();
                }
            });
        }

        if (captchaDialog.isVisible()) {
            captchaDialog.setCaptchaBitmap(imageStr);
            captchaDialog.setErrorMessage(message);
        } else {
            showDialog(captchaDialog);
        }
    }


    @OnClick({R.id.tv_send_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                requestSendCode();
                break;
            case R.id.tv_next:
                ((CheckCodePresenter)presenter).checkPassword(buildCheckCodeParams(), new TaskSource.ResultCallback() {
                    @Override
                    public void onRemoteResultFail(Object o) {
                        handleError((Error)o);
                    }

                    @Override
                    public void onRemoteResultSuccess(Object o) {
                        handleCheckResult((CheckCodePassWordCEntity) o);
                    }

                    public void handleCheckResult(CheckCodePassWordCEntity checkCodePassWordCEntity) {
                        if(checkCodePassWordCEntity.isSuccess()){
                            EventBus.getInstance().post(new ErrorInfo(1));
                        }else{
                            Toast.makeText(getActivity(), ""+checkCodePassWordCEntity.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    public void handleError(Error error) {
                    }
                });
                break;
        }
    }

    /**
     * Asks for a new captcha; on failure it retries on its own until retryCount reaches
     * maxRetryCount (3). A successful send resets the count.
     */
    private void retryCaptcha(){
        retryCount++;
        ((CheckCodePresenter)presenter).requestCode(new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object o) {
                handleError((Error)o);
            }

            @Override
            public void onRemoteResultSuccess(Object o) {
                handleCaptchaResult((VerifyCodeEntity) o);
            }

            public void handleCaptchaResult(VerifyCodeEntity verifyCodeEntity) {
                if (verifyCodeEntity.getCaptchaResult() != null) {
                    captchaId = verifyCodeEntity.getCaptchaResult().getCaptchaId();
                    showCaptchaDialog(verifyCodeEntity.getCaptchaResult().getCaptcha(), verifyCodeEntity.getMessage());
                }
            }

            public void handleError(Error error) {
                // Stops the chain at 3 attempts, so a failing network cannot loop without end.
                if (retryCount >= maxRetryCount){
                    return;
                }
                retryCaptcha();
            }
        });

    }

    private void requestSendCode(){
        ((CheckCodePresenter)presenter).checkVerifyCode(buildSendCodeParams(), new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object o) {
                handleError((Error)o);
            }

            @Override
            public void onRemoteResultSuccess(Object o) {
                handleSendCodeResult((VerifyCodeEntity) o);
            }

            public void handleSendCodeResult(VerifyCodeEntity verifyCodeEntity) {
                // A send response ends the captcha cycle, so the refresh budget starts again from
                // zero.
                retryCount = 0;
                hideProgress();
                if (verifyCodeEntity != null) {
                    PhoneChangeStep1Fragment.this.handleSendCodeResult(verifyCodeEntity);
                }
            }

            public void handleError(Error error) {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    countDownTimer = null;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching views after the fragment goes away.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
