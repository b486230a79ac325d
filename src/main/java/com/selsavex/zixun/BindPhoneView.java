/*
 * The calls BindPhonePresenter makes on its page: messages, button states, the send countdown, the
 * captcha and the closing steps.
 */
package com.selsavex.zixun;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * The password page as {@link BindPhonePresenter} drives it: the phone and code step (its buttons,
 * countdown and captcha), then the new-password step.
 */
public interface BindPhoneView extends com.selsavex.zixun.ui.base.BaseView {

    void showMessage(String message, Drawable icon);

    void showErrorMessage(String message);

    void setClearPhoneVisible(boolean visible);

    void setVerificationButton(String text, boolean enabled);

    void setNextButtonEnabled(boolean enabled);

    void startCountdown();

    /**
     * bitmapStr is the captcha string the server returned, passed on unchanged together with the
     * server's message.
     */
    void showCaptcha(String bitmapStr, String message);

    void dismissCaptcha();

    /** Moves from the phone and code step to the new password. */
    void showResetForm();

    /**
     * The presenter calls this before closePage.
     */
    void finishWithResult();

    void closePage();

    /** Extra fields the page adds to its requests. */
    HashMap<?, ?> buildParams();

    String getPageTitle();
}
