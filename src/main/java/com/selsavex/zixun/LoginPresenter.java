/*
 * Drives the phone login page and, through its second constructor, the account login sheet. Typed
 * input arrives through onPhoneChanged and onInvitationChanged and is kept in fields.
 * sendVerificationCode builds a request from those fields, and onVerificationCodeResult then moves
 * to the code step, keeps a captcha id for the next try, or clears the captcha state. The code, QQ
 * and WeChat logins all end in requestLogin and onLoginResult, which save the session, post a
 * LoginEvent and close the page. Requests run on the io scheduler, report on the main thread, and
 * are tracked through addDisposable.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.auth.ThirdPartyAuth;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.network.callback.ErrorCallback;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.account.AccountSource;
import com.selsavex.zixun.source.login.LoginSource;
import com.selsavex.zixun.ui.login.account.LoginByAccountActivity;
import com.selsavex.zixun.util.QqLogin;
import com.quavavo.o2o.R;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The phone login page's presenter: the phone number and the invitation code as they are typed,
 * the code request (with a captcha when the server asks for one), the login with the code, and the
 * QQ and WeChat logins. The login sheet by account uses it too ({@link #login()}).
 */
public class LoginPresenter extends BasePresenter<AccountSource, LoginView> {

    /**
     * Set only by the sheet constructor, which passes null as the page view; only login() reads
     * it.
     */
    private LoginView2 sheetView;
    protected String sourceClick;
    private String from;
    private boolean fromLaunch;
    /**
     * Kept as the CharSequence that was typed and turned into a String only when a request is
     * built.
     */
    private CharSequence phone;
    private CharSequence invitationCode;
    /**
     * Becomes true once the invitation tip is tapped and never goes back to false. Until then, a
     * typed invitation code is never sent.
     */
    private boolean invitationOpened;
    /**
     * The captcha id from the last server challenge, with the user's answer below it. Both go with
     * the next code request, and both are cleared on success, on other failures and when the user
     * asks for a new captcha.
     */
    private String captchaId;
    private String captchaCode;
    /**
     * Held so that handleActivityResult can pass the QQ app's reply back to the login that started
     * it.
     */
    private QqLogin qqLogin;

    public LoginPresenter(AccountSource source, LoginView view) {
        super(source, view);
    }

    /** The presenter of a login sheet by account: {@link #login()} sends what the sheet's form holds. */
    public LoginPresenter(LoginView2 view) {
        super(AccountSource.getInstance(), null);
        sheetView = view;
    }

    public void setSourceClick(String sourceClick) {
        this.sourceClick = sourceClick;
    }

    /** The screen that asked for the login (the chat room: customer_service_chatroom), told with the login. */
    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromLaunch(boolean fromLaunch) {
        this.fromLaunch = fromLaunch;
    }

    /** The page's first state: no number yet, so no clear icon and no code request. */
    public void init() {
        mView.setClearIconVisible(false);
        mView.setGetCodeEnabled(false);
    }

    public void onPhoneChanged(CharSequence phone) {
        this.phone = phone;
        // Both follow only whether the field is empty; whether the number is valid is checked
        // later, when the code is asked for.
        mView.setClearIconVisible(!TextUtils.isEmpty(phone));
        mView.setGetCodeEnabled(!TextUtils.isEmpty(phone));
    }

    public void onInvitationChanged(CharSequence invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void onInvitationTipClicked() {
        invitationOpened = true;
    }

    public void requestVerificationCode() {
        sendVerificationCode(false);
    }

    public void requestVerificationCodeWithInvitation() {
        sendVerificationCode(true);
    }

    /** The user's answer to the captcha; the next code request carries it. */
    public void verifyCaptcha(String captchaCode) {
        this.captchaCode = captchaCode;
    }

    /**
     * The user asked for another captcha: the one shown is dropped and the code is asked for again,
     * so the server sends a new one.
     */
    public void onCaptchaCancelled() {
        // Cleared first, so the retry carries no captcha_id or captcha. The retry also goes out
        // without the invitation code, because it is the plain variant.
        captchaId = "";
        captchaCode = "";
        requestVerificationCode();
    }

    /** The resend countdown ended: the code can be asked for again. */
    public void onCountdownFinished() {
        if (mView != null) {
            // The button text becomes the resend string and the button is enabled again.
            mView.updateGetCodeButton(mView.getContext().getString(R.string.resend), true);
        }
    }

    private void sendVerificationCode(boolean withInvitation) {
        // A phone that was never typed reaches isValidPhone as null. Any invalid number shows a
        // toast and sends nothing.
        if (!JsonUtils.isValidPhone(phone == null ? null : phone.toString())) {
            mView.showToastWithIcon(mView.getContext().getString(R.string.input_corrected_mobile), null);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone.toString());
        // Captcha fields are sent only when they are set, so a first request carries just the
        // mobile number.
        if (!TextUtils.isEmpty(captchaId)) {
            params.put("captcha_id", captchaId);
        }
        if (!TextUtils.isEmpty(captchaCode)) {
            params.put("captcha", captchaCode);
        }
        // The invitation code goes only with the invitation variant, only after the tip was
        // opened, and only when the field is non-empty.
        if (withInvitation && invitationOpened && !TextUtils.isEmpty(invitationCode)) {
            params.put("invitation_code", invitationCode.toString());
        }
        // Progress is shown before subscribing and hidden in both outcomes. Results that arrive
        // once mView is null are dropped by the null checks.
        mView.showProgress();
        addDisposable(mSource.sendVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(entity -> {
                    if (mView != null) {
                        mView.hideProgress();
                        onVerificationCodeResult(entity);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        // The error only hides the progress here; the Error itself is not read.
                        if (mView != null) {
                            mView.hideProgress();
                        }
                    }
                }));
    }

    /**
     * 200: the code is on its way, the page moves to the code step. 700 to 703: the server wants a
     * captcha first (shown when it sent one). Anything else: its message.
     */
    private void onVerificationCodeResult(VerifyCodeEntity entity) {
        // The status is read once, for the captcha range check below.
        int status = entity.getStatusCode();
        if (entity.isSuccess()) {
            // Success clears the captcha state, so a later resend starts without one.
            captchaId = "";
            captchaCode = "";
            mView.dismissCaptchaDialog();
            mView.showToastWithIcon(entity.getMessage(),
                    ContextCompat.getDrawable(mView.getContext(), R.drawable.ic_send_sucess));
            mView.showCodeStep();
        } else if (status >= 700 && status <= 703 && entity.getCaptchaResult() != null
                && !TextUtils.isEmpty(entity.getCaptchaResult().getCaptcha())
                && !TextUtils.isEmpty(entity.getCaptchaResult().getCaptchaId())) {
            // This branch runs for statuses 700 to 703 only when the reply holds both a captcha
            // and its id. The id is kept for the next request, and captchaCode stays as it is
            // until verifyCaptcha sets a new answer. A status of 701 with an empty captcha falls
            // through to the last branch and just shows the message.
            captchaId = entity.getCaptchaResult().getCaptchaId();
            mView.showCaptchaDialog(entity.getCaptchaResult().getCaptcha(), entity.getMessage());
        } else {
            // Any other failure, including 700 to 703 without a usable captcha, drops the captcha
            // state.
            captchaId = "";
            captchaCode = "";
            ToastUtils3.show(entity.getMessage());
        }
    }

    /** Logs in with the phone number and the code the user typed. */
    public void login(boolean remember, String verificationCode) {
        // Nothing is sent when either the number or the code is empty; the number's format is not
        // checked again here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verificationCode)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The phone-code login sends the fixed td_type ZXTT. The WeChat path sends Weixin, and the
        // QQ path sends whatever its info map holds.
        params.put("td_type", "ZXTT");
        params.put("mobile", phone.toString());
        params.put("verification_code", verificationCode);
        params.put("remember", remember ? 1 : 0);
        // Unlike the code request, login sends the invitation code whenever the tip was opened and
        // the field is non-empty.
        if (invitationOpened && !TextUtils.isEmpty(invitationCode)) {
            params.put("invitation_code", invitationCode.toString());
        }
        requestLogin(mSource.loginByVerifyCode(params));
    }

    /** Logs in with what the login sheet's form holds (account and password). */
    public void login() {
        // Everything in this path goes through sheetView and never touches mView, so it works with
        // the sheet constructor.
        sheetView.showProgress();
        // The sheet builds the parameters itself, and its own onLoginResult and onLoginError
        // decide what happens next. This presenter's onLoginResult is not called on this path, so
        // no session is saved and no LoginEvent is posted here.
        addDisposable(submitAccountLogin(sheetView.buildParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(entity -> {
                    sheetView.dismissProgress();
                    sheetView.onLoginResult(entity);
                }, new ErrorCallback() {
                    @Override
                    public void onError(Error error) {
                        sheetView.dismissProgress();
                        sheetView.onLoginError(error);
                    }
                }));
    }

    /**
     * Shared by the code, account, QQ and WeChat logins: a successful reply stores the session and
     * closes the page with RESULT_OK; another reply shows its message.
     */
    protected void requestLogin(Flowable<LoginEntity> request) {
        // The loading message is shown before subscribing, and both outcomes hide it through
        // hideProgress.
        mView.showLoadingWithMessage("正在登陆");
        addDisposable(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(entity -> {
                    if (mView != null) {
                        mView.hideProgress();
                        onLoginResult(entity);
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

    protected void onLoginResult(LoginEntity entity) {
        if (entity.isSuccess()) {
            // The session is saved before the LoginEvent is posted, so it is already stored when
            // subscribers hear of the login. Only then does the page set its result, hide the
            // keyboard and finish.
            LoginSessionManager.getInstance().saveLogin(entity, sourceClick);
            EventBus2.getInstance().post(new LoginEvent(true, from));
            mView.setResultOK();
            mView.setLoginResult();
            mView.hideKeyboard();
            mView.finishPage();
        } else if (entity.getStatusCode() == 802) {
            mView.showToastWithIcon(mView.getContext().getString(R.string.input_error),
                    ContextCompat.getDrawable(mView.getContext(), R.drawable.ic_verify_code_error));
        } else {
            ToastUtils3.show(entity.getMessage());
        }
    }

    /** The user closed the page; one shown at launch counts as a login the user passed over. */
    public void close() {
        // Only a page opened at launch reports the skipped login; in either case the page
        // finishes.
        if (fromLaunch) {
            mView.reportLoginIgnore();
        }
        mView.finishPage();
    }

    public void loginByAccount() {
        Activity activity = (Activity) mView.getContext();
        // The cast needs mView's context to be an Activity and throws otherwise. 1000 is the
        // request code the account screen's result comes back with.
        activity.startActivityForResult(LoginByAccountActivity.createIntent(activity, sourceClick), 1000);
    }

    /** QQ hands back the user's QQ identity, which goes to the same login request as a code. */
    public void loginByQQ() {
        // A new QqLogin replaces any earlier one, so only the latest attempt receives activity
        // results.
        qqLogin = new QqLogin();
        qqLogin.login((Activity) mView.getContext(), new QqLogin.LoginCallback() {
            @Override
            public void onSuccess(HashMap<String, Object> info) {
                // The QQ info map is sent unchanged to the same endpoint as the phone-code login.
                requestLogin(mSource.loginByVerifyCode(info));
            }

            @Override
            public void onFailure() {
                // Failure and cancel only hide the progress and show a toast; no login request is
                // made.
                mView.hideProgress();
                ToastUtils3.show("登录失败");
            }

            @Override
            public void onCancel() {
                mView.hideProgress();
                ToastUtils3.show("授权取消");
            }
        });
    }

    /** WeChat hands back an authorization code, which is sent with td_type Weixin. */
    public void loginByWeChat() {
        ThirdPartyAuth auth = new ThirdPartyAuth();
        auth.registerApp("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // errorCode is never read. The code field of the reply JSON is sent with td_type Weixin,
        // and any exception while parsing or building the request is only printed, so nothing else
        // happens.
        auth.loginWeChat(mView.getContext(), (errorCode, json) -> {
            try {
                JSONObject object = JSON.parseObject(json);
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", object.getString("code"));
                map.put("td_type", "Weixin");
                requestLogin(mSource.loginByVerifyCode(map));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** The QQ app's answer (request code 11101) goes back to the QQ login that asked. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (qqLogin != null) {
            // Every result is forwarded, whatever its request code, once a QQ login has started;
            // before that, results are dropped.
            qqLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A login finished elsewhere while this page was open: the page closes as logged in. */
    public void onAccountChanged(AccountChangedEvent event) {
        // This checks UserManager, not the event's contents, so any account change that leaves the
        // user logged in closes the page. Unlike onLoginResult, it neither saves a session nor
        // hides the keyboard.
        if (mView != null && UserManager.isLogin()) {
            mView.setResultOK();
            mView.setLoginResult();
            mView.finishPage();
        }
    }

    @SuppressWarnings("unchecked")
    private static Flowable<LoginEntity> submitAccountLogin(HashMap<String, Object> params) {
        // The stream that submitLogin returns is cast to a LoginEntity stream for the account
        // sheet's login.
        return (Flowable<LoginEntity>) LoginSource.getInstance().submitLogin(params);
    }
}
