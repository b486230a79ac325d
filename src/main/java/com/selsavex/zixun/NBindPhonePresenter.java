/*
 * Drives the phone binding page from its text fields: each change of number or code updates the
 * clear icon, the send-code button and the bind button. requestCode checks the number and sends
 * it, with any pending captcha. On success it starts the countdown, and the counting flag then
 * stops number edits from touching the send button until onCountdownFinish. When the server asks
 * for a captcha, its id is kept and the dialog is shown. The typed answer comes back through
 * setCaptcha and goes out with the next request. bindPhone takes its fields from the view and only
 * forwards the result.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.source.account2.AccountSource;
import com.quavavo.o2o.R;
import com.selsavex.zixun.source.TaskSource;

import java.util.HashMap;

/**
 * Binds a phone number to the signed-in account (one that logged in without one): the code sent to
 * the number (with a captcha when the server asks for one), then the bind with the code. A number
 * that already belongs to another account is told back by the bind's merge status.
 */
public class NBindPhonePresenter extends com.selsavex.zixun.ui.base.BasePresenter<AccountSource, NBindPhoneView> {

    private CharSequence phone;
    private CharSequence code;
    private String captchaId;
    private String captcha;
    /**
     * Set from a successful send until onCountdownFinish; while it is set, the send button's text
     * and state belong to the countdown.
     */
    private boolean counting;

    public NBindPhonePresenter(NBindPhoneView view) {
        super(view);
    }

    /** The page's first state: nothing typed. */
    public void loadData() {
        view.setClearIconVisible(false);
        view.setGetCodeButton(view.getActivityContext().getString(R.string.login_send_text), false);
        view.setLoginButtonEnabled(false);
    }

    public void onPhoneChanged(CharSequence phone) {
        this.phone = phone;
        view.setClearIconVisible(!TextUtils.isEmpty(phone));
        // During the countdown the button is left alone. Otherwise it is enabled whenever the
        // number is non-empty; the number's format is checked only when sending.
        if (!counting) {
            view.setGetCodeButton(view.getActivityContext().getString(R.string.login_send_text), !TextUtils.isEmpty(phone));
        }
        updateBindButton();
    }

    public void onCodeChanged(CharSequence code) {
        this.code = code;
        updateBindButton();
    }

    private void updateBindButton() {
        // Both fields only need to be non-empty, e.g. a phone of "1" and a code of "x" enable the
        // button.
        view.setLoginButtonEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /** Another captcha: the one shown is dropped and the code asked for again (the server sends one). */
    public void onCaptchaCancel() {
        // Both fields are cleared first, so the requestCode call below sends neither captcha
        // field.
        captchaId = "";
        captcha = "";
        requestCode();
    }

    /** The countdown ended: the code can be asked for again. */
    public void onCountdownFinish() {
        counting = false;
        if (mView != null) {
            view.setGetCodeButton(view.getActivityContext().getString(R.string.resend), !TextUtils.isEmpty(phone));
        }
    }

    public void requestCode() {
        // The number is checked before any request is made; on failure only a message is shown and
        // no state changes.
        if (!JsonUtils.isValidPhone(phone == null ? null : phone.toString())) {
            view.showMessage(view.getActivityContext().getString(R.string.input_corrected_mobile), null);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone.toString());
        // Captcha fields go out only while they are set. A successful send, or a failure without a
        // captcha, clears them, so each answer is used for one request.
        if (!TextUtils.isEmpty(captchaId)) {
            params.put("captcha_id", captchaId);
        }
        if (!TextUtils.isEmpty(captcha)) {
            params.put("captcha", captcha);
        }
        view.showProgress();
        executeRequest(repository.sendVerifyCode(params), new TaskSource.ResultCallback<VerifyCodeEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(VerifyCodeEntity entity) {
                                int status = entity.getStatusCode();
                if (entity.isSuccess()) {
                    captchaId = "";
                    captcha = "";
                    // The flag is set before the view's countdown starts, so number edits from now
                    // on leave the send button alone.
                    counting = true;
                    view.dismissCaptchaDialog();
                    view.showMessage(entity.getMessage(),
                            ContextCompat.getDrawable(view.getActivityContext(), R.drawable.ic_send_sucess));
                    view.startCountDown();
                } else if (status >= 700 && status <= 703 && entity.getCaptchaResult() != null
                        && !TextUtils.isEmpty(entity.getCaptchaResult().getCaptcha())) {
                    // Only a status from 700 to 703 that carries a captcha image opens the dialog.
                    // The id is kept for the answer the user types; the previous answer stays
                    // until setCaptcha replaces it.
                    captchaId = entity.getCaptchaResult().getCaptchaId();
                    view.showCaptchaDialog(entity.getCaptchaResult().getCaptcha(), entity.getMessage());
                } else {
                    // Any other reply clears the captcha state, so a retry starts without it.
                    captchaId = "";
                    captcha = "";
                    view.onError(entity.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // A request failure leaves the captcha id and answer as they were.
                view.onError(error.getMessage());
            }
        });
    }

    /** Binds the number with the code (the page gives the fields). */
    @SuppressWarnings("unchecked")
    public void bindPhone(final RemoteRequest.ResultCallback2<MergeAccountEntity, Error> callback) {
        // The view's map is passed on as a raw HashMap. Success and failure are handed to the
        // caller unchanged, and nothing is kept here.
        executeRequest(repository.mergeAccount((HashMap) view.buildParams()), new TaskSource.ResultCallback<MergeAccountEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MergeAccountEntity result) {
                                callback.onRemoteResultSuccess(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                                callback.onRemoteResultFail(error);
            }
        });
    }
}
