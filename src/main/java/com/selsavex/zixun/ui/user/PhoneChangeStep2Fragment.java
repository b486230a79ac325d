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
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.dialog.login.CaptchaDialog;
import com.selsavex.zixun.ui.user.contract.CheckCodeContract;
import com.selsavex.zixun.ui.user.data.ErrorInfo;
import com.selsavex.zixun.ui.user.presenter.CheckCodePresenter;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Second step of a phone change: takes a new number and a code, and posts ErrorInfo(2, mobile)
 * once the change succeeds.
 */
public class PhoneChangeStep2Fragment extends BaseSupportFragment<CheckCodePresenter> implements CheckCodeContract.CheckCodeView {

    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private String mobile;

    private boolean phoneValid;
    private boolean codeValid;
    @BindView(R.id.tv_send_code)
    TextView mSendBtn;
    private CountDownTimer countDownTimer;
    CaptchaDialog captchaDialog;
    private String captchaId;
    private String captchaCode;
    int retryCount = 0;
    int maxRetryCount = 3;

    public static PhoneChangeStep2Fragment newInstance(){
        PhoneChangeStep2Fragment fragment = new PhoneChangeStep2Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_change_step2;
    }

    @Override
    protected void initViews() {
        presenter = new CheckCodePresenter(this);
    }

    @Override
    protected void initData() {
        addTextWatchers();
    }

    private void addTextWatchers() {
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mobile follows every keystroke, so the send and submit requests use whatever is
                // in the field right now.
                mobile = s.toString();
                // Needs exactly 11 digits, starting with 1 and then one of 3, 4, 5, 7 or 8, e.g.
                // "13812345678".
                if(s.toString().matches("^1([37584])\\d{9}$")){
                    phoneValid = true;
                }else{
                    phoneValid = false;
                }
                updateNextButton();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().length()>0){
                    codeValid = true;
                }else{
                    codeValid = false;
                }
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Next is enabled only when the phone matches the pattern and the code is not blank.
     */
    private void updateNextButton() {
        if (phoneValid && codeValid){
            tvNext.setEnabled(true);
        }else{
            tvNext.setEnabled(false);
        }
    }

    /**
     * Unlike step 1 there is no null guard, so every call starts a new 60 second timer and
     * replaces the reference.
     */
    private void startCountDown() {
        mSendBtn.setEnabled(false);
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
                cancel();
                if (mSendBtn != null) {
                    mSendBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2676cf));
                    mSendBtn.setText(getString(R.string.send_again));
                    mSendBtn.setEnabled(true);
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Captcha id and answer are added only when present, so a first send carries the mobile alone.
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

    private void handleSendCodeResult(VerifyCodeEntity verifyCodeEntity) {
        // Status codes are handled the same way as in step 1: 200 sent, 700 to 703 captcha needed,
        // anything else an error.
        if (verifyCodeEntity.getStatusCode() == 200){
            // success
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
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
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
                countDownTimer.onFinish();
                countDownTimer.cancel();
                countDownTimer = null;
            }
            Toast.makeText(getActivity(), verifyCodeEntity.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses one dialog; when it is already visible, only its image and message are refreshed.
     */
    public void showCaptchaDialog(String imageStr, String message) {
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialog.newInstance(imageStr, message);
            captchaDialog.setListener(new CaptchaDialog.CaptchaListener() {
                @Override
                public void onSubmit(String captcha) {
                    captchaCode = captcha;
                    captchaDialog.dismiss();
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
                retryCount = 0;
                hideProgress();
                if (verifyCodeEntity != null) {
                    PhoneChangeStep2Fragment.this.handleSendCodeResult(verifyCodeEntity);
                }
            }

            public void handleError(Error error) {
                if (mSendBtn != null) {
                    mSendBtn.setEnabled(true);
                }
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    /**
     * Captcha refresh with automatic retry on failure, capped at maxRetryCount (3) attempts.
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
                if (retryCount >= maxRetryCount){
                    return;
                }
                retryCaptcha();
            }
        });

    }

    @OnClick({R.id.tv_send_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Checks only for length here, so a number that fails the pattern but has 11 or
                // more characters can still ask for a code.
                if (TextUtils.isEmpty(mobile) || mobile.length()<11){
                    Toast.makeText(getActivity(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestSendCode();
                break;
            case R.id.tv_next:
                submitNewPhone();
                break;
        }
    }

    /**
     * Sends the change with the current number and trimmed code, then posts the new mobile on
     * success.
     */
    private void submitNewPhone() {
        ((CheckCodePresenter)presenter).changePhone(buildCheckCodeParams(), new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object o) {
                handleError((Error)o);
            }

            @Override
            public void onRemoteResultSuccess(Object o) {
                handleSubmitResult((BaseEntity) o);
            }

            public void handleSubmitResult(BaseEntity baseEntity) {
                if(baseEntity.isSuccess()){
                    EventBus.getInstance().post(new ErrorInfo(2, mobile));
                }else{
                    Toast.makeText(getActivity(), ""+baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            public void handleError(Error error) {
            }
        });
    }

}
