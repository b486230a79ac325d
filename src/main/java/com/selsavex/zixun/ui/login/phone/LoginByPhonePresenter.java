package com.selsavex.zixun.ui.login.phone;

import android.app.Activity;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.auth.ThirdPartyAuth;
import com.selsavex.core.EventBus;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.event.result.ButtonEvent;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.account.AccountSource;
import com.selsavex.zixun.ui.AdPageActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.login.account.LoginByAccountActivity;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.LoginManager;
import com.selsavex.zixun.util.QqLogin;
import com.quavavo.o2o.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for phone and code login, plus QQ and WeChat login. codeSent stays true from a
 * successful send until onCountdownFinished, and while it is true edits to the phone field leave
 * the send button alone.
 */
public class LoginByPhonePresenter extends BasePresenter<AccountSource, LoginPhoneContract.LoginPhoneView> {
    private CharSequence phone;
    private CharSequence verificationCode;
    private boolean rememberPassword;
    private boolean resending;
    private boolean adLoaded;
    private String captchaCode;
    private String captchaId;
    private boolean codeSent;
    private QqLogin thirdPartyLogin;

    LoginByPhonePresenter(AccountSource source, LoginPhoneContract.LoginPhoneView view) {
        super(source, view);
    }

    public void postLoginEvent() {
        EventBus.getInstance().post(new ButtonEvent());
    }

    public void resetView() {
        mView.setInputsEnabled(true);
        mView.setLoginButtonEnabled(false);
        mView.setClearPhoneVisible(false);
        mView.setSendCodeButton(getSendCodeText(), false);
    }

    /**
     * Call this only after onPhoneChanged and onVerificationCodeChanged have both supplied values,
     * because buildLoginParams calls toString on both.
     */
    public void loginWithRemember(boolean remember) {
        rememberPassword = remember;
        requestLogin(buildLoginParams());
    }

    /**
     * Status 200 counts as success and 802 gets the input-error toast with an icon. Any other
     * status shows the server message as is.
     */
    private void handleLoginResult(LoginEntity response) {
        if (response.getStatusCode() == 200) {
            mView.onLoginSucceeded();
            mView.showLoginSuccess();
            LoginManager.getInstance().saveLoginInfo(response);
        } else if (response.getStatusCode() == 802) {
            ToastUtils.showIconToast(MyApp.getAppContext().getString(R.string.input_error),
                    ContextCompat.getDrawable(MyApp.getAppContext(), R.drawable.ic_verify_code_error));
        } else {
            ToastUtils.showToast(response.getMessage());
        }
    }

    public void startLoginByAccount() {
        Activity activity = (Activity) mView.getContext();
        // Request code 1000 sends the account screen's result back to the activity. adLoaded is
        // passed on so that screen can pick the same next page.
        activity.startActivityForResult(LoginByAccountActivity.getStartIntent(mView.getContext(), adLoaded), 1000);
    }

    /**
     * The QqLogin instance is kept because onActivityResult forwards to it, so that method relies
     * on loginByQQ having run first.
     */
    public void loginByQQ() {
        thirdPartyLogin = new QqLogin();
        thirdPartyLogin.login((Activity) mView.getContext(), new QqLogin.LoginCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> info) {
                // The QQ user info map goes unchanged to the same login request as phone login.
                requestLogin(info);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancel() {
                mView.hideProgress();
                ToastUtils.showToast("授权取消");
            }
        });
    }

    public void loginByWeChat() {
        ThirdPartyAuth auth = new ThirdPartyAuth();
        auth.registerApp("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        auth.loginWeChat(mView.getContext(), new ThirdPartyAuth.AuthCallback() {
            @Override
            public void onResult(int errorCode, String json) {
                // Only the code field of the auth JSON is sent on, tagged with td_type Weixin. If
                // parsing throws, no login request is made.
                try {
                    JSONObject object = JSON.parseObject(json);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("code", object.getString("code"));
                    map.put("td_type", "Weixin");

                    requestLogin(map);
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    public void onPhoneChanged(CharSequence phoneNumber) {
        this.phone = phoneNumber;
        updateLoginButton();
        mView.setClearPhoneVisible(!TextUtils.isEmpty(phone));
        // While a code is outstanding the countdown owns the send button, so typing must not
        // re-enable it.
        if (!codeSent) {
            mView.setSendCodeButton(getSendCodeText(), !TextUtils.isEmpty(phone));
        }
    }

    private String getSendCodeText() {
        // The label switches to the resend text once any send has been tried, because resending is
        // only ever set to true.
        return resending
                ? MyApp.getAppContext().getString(R.string.resend)
                : MyApp.getAppContext().getString(R.string.login_send_text);
    }

    public void onVerificationCodeChanged(CharSequence code) {
        this.verificationCode = code;
        updateLoginButton();
    }

    public void sendVerificationCode() {
        // Mainland mobile number: 11 digits starting with 1
        if (!TextUtils.isEmpty(phone) && phone.toString().matches("^1([37584][0-9])\\d{8}$")) {
            // This is set before the request, so the resend label appears even if the request
            // fails.
            resending = true;
            mView.showProgress();
            mView.disableSendCodeButton();

            addDisposable(mSource.sendVerifyCode(buildVerifyCodeParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread(), true)
                    .subscribe(new Consumer<VerifyCodeEntity>() {
                        @Override
                        public void accept(VerifyCodeEntity entity) throws Exception {
                            // The view checks skip the UI updates when no view is present by the
                            // time the response or error arrives.
                            if (entity != null && mView != null) {
                                mView.hideProgress();
                                handleVerifyCodeResult(entity);
                            }
                        }
                    }, new ErrorCallback() {
                        @Override
                        public void onError(Error error) {
                            if (mView != null) {
                                mView.hideProgress();
                                mView.setSendCodeButton(getSendCodeText(), !TextUtils.isEmpty(phone));
                                ToastUtils.showToast("发送失败");
                            }
                        }
                    }));
        } else {
            mView.showMessageWithIcon("请输入正确的手机号", null);
        }
    }

    /**
     * Statuses 700 to 703 ask for a captcha. The dialog is shown only when both the captcha and
     * its id are present, and the user's entry comes back through setCaptchaCode for the next
     * send.
     */
    private void handleVerifyCodeResult(VerifyCodeEntity response) {
        if (response.getStatusCode() == 200) {
            codeSent = true;
            // Clearing both values keeps the next send from carrying a captcha that has already
            // been used.
            captchaId = "";
            captchaCode = "";
            mView.disableSendCodeButton();
            mView.showMessageWithIcon(response.getMessage(),
                    ContextCompat.getDrawable(MyApp.getAppContext(), R.drawable.ic_send_sucess));
            mView.resetSendCodeButton();
        } else if (response.getStatusCode() == 701 || response.getStatusCode() == 702
                || response.getStatusCode() == 703 || response.getStatusCode() == 700) {
            if (response.getCaptchaResult() != null && !TextUtils.isEmpty(response.getCaptchaResult().getCaptcha())
                    && !TextUtils.isEmpty(response.getCaptchaResult().getCaptchaId())) {
                captchaId = response.getCaptchaResult().getCaptchaId();
                mView.showCaptchaDialog(response.getCaptchaResult().getCaptcha(), response.getMessage());
            } else {
                mView.resetSendCodeButton();
                handleVerifyError(response.getMessage());
            }
        } else {
            handleVerifyError(response.getMessage());
        }
    }

    /**
     * Clears the captcha state so a retry is sent without the failed captcha.
     */
    private void handleVerifyError(String message) {
        captchaId = "";
        captchaCode = "";
        mView.resetSendCodeButton();
        ToastUtils.showToast(message);
    }

    public void onCountdownFinished() {
        codeSent = false;
        if (mView != null) {
            // After the countdown the button is enabled only if the phone field is not empty.
            mView.setSendCodeButton(getSendCodeText(), !TextUtils.isEmpty(phone));
        }
    }

    public void setCaptchaCode(String code) {
        captchaCode = code;
    }

    /**
     * Fetches a new captcha with no parameters. Its id replaces captchaId only when the response
     * succeeds and carries a non-empty id.
     */
    public void requestCaptcha() {
        mView.showProgress();
        addDisposable(mSource.fetchVerifyCode(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<VerifyCodeEntity>() {
                    @Override
                    public void accept(VerifyCodeEntity response) throws Exception {
                        if (response != null && mView != null) {
                            mView.hideProgress();
                            if (!response.isSuccess() || TextUtils.isEmpty(response.getCaptchaResult().getCaptchaId())) {
                                ToastUtils.showToast(response.getMessage());
                            } else {
                                captchaId = response.getCaptchaResult().getCaptchaId();
                                mView.showCaptchaDialog(response.getCaptchaResult().getCaptcha(), response.getMessage());
                            }
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }
                }));
    }

    /**
     * Without a loaded ad the activity just finishes. Otherwise the ad page opens when the stored
     * item has an image URL and either roundType is 1 or its id's preference is false. Every other
     * case opens home.
     */
    public void navigateAfterLogin() {
        // Opens the ad page or the home screen before closing
        if (adLoaded) {
            mView.prepareHomeNavigation();
            AdEntity.AdItem adItem = AppSettings.loadAdEntity(mView.getContext());
            Intent intent = (adItem == null || TextUtils.isEmpty(adItem.getImageUrl()))
                    ? HomeActivity.newIntent(mView.getContext())
                    : ((adItem.getRoundType() == 1 || !AppSettings.getBooleanPref(adItem.getId()))
                    ? AdPageActivity.newIntent(mView.getContext(), adItem.getAddress(), adItem.getId())
                    : HomeActivity.newIntent(mView.getContext()));
            mView.getContext().startActivity(intent);
        }
        mView.finishActivity();
    }

    public void setAdLoaded(boolean loaded) {
        adLoaded = loaded;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
    }

    private void updateLoginButton() {
        // Login stays disabled until both the phone and the code are non-empty.
        if (!TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(phone)) {
            mView.setLoginButtonEnabled(true);
        } else {
            mView.setLoginButtonEnabled(false);
        }
    }

    private HashMap<String, Object> buildVerifyCodeParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone.toString());
        // The captcha fields are sent only when they are set, so after a successful send the next
        // request leaves them out.
        if (!TextUtils.isEmpty(captchaId)) {
            params.put("captcha_id", captchaId);
        }
        if (!TextUtils.isEmpty(captchaCode)) {
            params.put("captcha", captchaCode);
        }
        return params;
    }

    private HashMap<String, Object> buildLoginParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("td_type", "ZXTT");
        map.put("mobile", phone.toString());
        map.put("verification_code", verificationCode.toString());
        // The remember flag is sent as 1 or 0.
        map.put("remember", rememberPassword ? 1 : 0);
        return map;
    }

    /**
     * Shared by phone, QQ and WeChat login. Every result goes through handleLoginResult, and each
     * error only hides the progress.
     */
    private void requestLogin(HashMap<String, Object> paramsMap) {
        mView.showProgress();
        addDisposable(mSource.loginByVerifyCode(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(LoginEntity loginEntity) throws Exception {
                        if (loginEntity != null && mView != null) {
                            mView.hideProgress();
                            handleLoginResult(loginEntity);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }
                }));
    }
}
