package com.selsavex.zixun.ui.login.phone;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selsavex.core.mvp.BaseView;

/**
 * Contract between the phone login presenter and its screen.
 */
public interface LoginPhoneContract {
    interface LoginPhoneView extends BaseView {
        Context getContext();

        void onLoginSucceeded();

        /**
         * The presenter passes the server's captcha value as string4Icon and the server's message
         * as message.
         */
        void showCaptchaDialog(String string4Icon, String message);

        void resetSendCodeButton();

        void disableSendCodeButton();

        void setSendCodeButton(String text, boolean enable);

        void setLoginButtonEnabled(boolean enabled);

        void setClearPhoneVisible(boolean visible);

        void showMessageWithIcon(String message, Drawable icon);

        void setInputsEnabled(boolean enabled);

        void finishActivity();

        void prepareHomeNavigation();

        void showLoginSuccess();
    }
}
