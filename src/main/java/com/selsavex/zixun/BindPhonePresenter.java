/*
 * Drives a two-step password page through BindPhoneView. Typing updates the stored phone and code
 * and the button states. requestVerificationCode sends the code, retrying with a captcha when the
 * server asks for one. onNextClicked checks the code, and onResetConfirmed sends the new password.
 * The phone, code and captcha fields are state shared by these steps, and every request carries
 * the page's own fields plus the mobile number from params().
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.quavavo.o2o.R;
import com.selsavex.zixun.source.TaskSource;

import java.util.HashMap;

/**
 * The password page's presenter: a code to the user's phone (with a captcha when the server asks
 * for one), the phone and code checked for the account's password, then the new password set.
 */
public class BindPhonePresenter extends com.selsavex.zixun.ui.base.BasePresenter<TaskSource, BindPhoneView> {

    private CharSequence phone;
    private CharSequence code;
    private String captchaId;
    private String captcha;
    /**
     * True from a successful send until onCountdownFinished; while it is set, typing leaves the
     * verification button alone.
     */
    private boolean counting;

    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }

    /** The page's first state: nothing typed. */
    public void start() {
        view.setClearPhoneVisible(false);
        view.setVerificationButton(view.getActivityContext().getString(R.string.login_send_text), false);
        view.setNextButtonEnabled(false);
    }

    public void onPhoneChanged(CharSequence phone) {
        this.phone = phone;
        view.setClearPhoneVisible(!TextUtils.isEmpty(phone));
        // Skipping the update while counting keeps each keystroke from replacing the button the
        // countdown is running on.
        if (!counting) {
            view.setVerificationButton(view.getActivityContext().getString(R.string.login_send_text), !TextUtils.isEmpty(phone));
        }
        // Next is enabled only when both fields hold text; onCodeChanged applies the same rule.
        view.setNextButtonEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    public void onCodeChanged(CharSequence code) {
        this.code = code;
        view.setNextButtonEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    public void onCountdownFinished() {
        counting = false;
        if (mView != null) {
            // The button becomes the resend label, enabled only if a phone is typed; nothing is
            // drawn once mView is null.
            view.setVerificationButton(view.getActivityContext().getString(R.string.resend), !TextUtils.isEmpty(phone));
        }
    }

    public void onCaptchaInput(String captcha) {
        this.captcha = captcha;
    }

    /** Another captcha: the one shown is dropped and the code asked for again (the server sends one). */
    public void onCaptchaCancelled() {
        captchaId = "";
        captcha = "";
        requestVerificationCode();
    }

    public void requestVerificationCode() {
        // A null phone is passed to the check as null, and a failed check sends no request.
        if (!JsonUtils.isValidPhone(phone == null ? null : phone.toString())) {
            view.showMessage(view.getActivityContext().getString(R.string.input_corrected_mobile), null);
            return;
        }
        HashMap<String, Object> params = params();
        // The captcha fields are sent only when set: captchaId after the server asked for a
        // captcha, and captcha after the user typed one.
        if (!TextUtils.isEmpty(captchaId)) {
            params.put("captcha_id", captchaId);
        }
        if (!TextUtils.isEmpty(captcha)) {
            params.put("captcha", captcha);
        }
        view.showProgress();
        executeRequest(repository.getService().sendMobileCode(params), new TaskSource.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity entity) {
                                int status = entity.getStatusCode();
                if (entity.isSuccess()) {
                    captchaId = "";
                    captcha = "";
                    // A successful send clears the captcha state, so the next send starts without
                    // one, and marks the countdown as running.
                    counting = true;
                    view.dismissCaptcha();
                    view.showMessage(entity.getMessage(),
                            ContextCompat.getDrawable(view.getActivityContext(), R.drawable.ic_send_sucess));
                    view.startCountdown();
                } else if (status >= 700 && status <= 703 && entity.getCaptchaResult() != null
                        && !TextUtils.isEmpty(entity.getCaptchaResult().getCaptcha())) {
                    // Status 700 to 703 with a captcha image means the server wants a captcha. For
                    // example, status 701 with an image keeps its id and shows it. Status 701
                    // without an image, or status 704, falls to the error branch and clears the
                    // captcha state.
                    captchaId = entity.getCaptchaResult().getCaptchaId();
                    view.showCaptcha(entity.getCaptchaResult().getCaptcha(), entity.getMessage());
                } else {
                    captchaId = "";
                    captcha = "";
                    view.showErrorMessage(entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                view.showErrorMessage(error.getMessage());
            }
        });
    }

    /** The phone and its code are checked; then the page asks for the new password. */
    public void onNextClicked() {
        HashMap<String, Object> params = params();
        // There is no phone check here, because the Next button is enabled only when both fields
        // are filled; a null code is sent as an empty string.
        params.put("code", code == null ? "" : code.toString());
        view.showProgress();
        executeRequest(repository.getService().getPasswordByMobile(params), new TaskSource.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity entity) {
                                if (entity.isSuccess()) {
                    view.showResetForm();
                } else {
                    view.showErrorMessage(entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                view.showErrorMessage(error.getMessage());
            }
        });
    }

    public void onResetConfirmed(String password) {
        HashMap<String, Object> params = params();
        params.put("code", code == null ? "" : code.toString());
        params.put("password", password);
        view.showProgress();
        executeRequest(repository.getService().resetPassword(params), new TaskSource.ResultCallback<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity entity) {
                                if (entity.isSuccess()) {
                    view.showMessage(entity.getMessage(), null);
                    // On success the page is given its result first and is then closed.
                    view.finishWithResult();
                    view.closePage();
                } else {
                    view.showErrorMessage(entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                view.showErrorMessage(error.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Object> params() {
        // The page's map is copied, so the added fields never change it, and mobile overwrites any
        // mobile the page supplied. buildParams must not return null, because the HashMap copy
        // constructor throws on null.
        HashMap<String, Object> params = new HashMap<>((HashMap<String, Object>) view.buildParams());
        params.put("mobile", phone == null ? "" : phone.toString());
        return params;
    }
}
