/*
 * The calls the binding presenter makes on its page: button and icon states, messages, the
 * countdown, the captcha dialog and the bind fields.
 */
package com.selsavex.zixun;

import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * The phone binding page as {@link NBindPhonePresenter} drives it: the number and code fields'
 * buttons, the code's countdown, the captcha the server may ask for, and the bind request's fields.
 */
public interface NBindPhoneView extends com.selsavex.zixun.ui.base.BaseView {

    void showMessage(String message, Drawable drawable);

    void setClearIconVisible(boolean visible);

    void setGetCodeButton(String text, boolean enabled);

    void setLoginButtonEnabled(boolean enabled);

    void startCountDown();

    /**
     * bitmapStr is the captcha image as the server returned it; message is shown alongside it.
     */
    void showCaptchaDialog(String bitmapStr, String message);

    void dismissCaptchaDialog();

    /** mobile, code and (when typed) invite_code. */
    HashMap<?, ?> buildParams();

    void onError(String message);
}
