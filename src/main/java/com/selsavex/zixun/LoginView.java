/*
 * Declares what the login presenters ask of a login page. Only getContext and finishPage must be
 * written; every other call has a default, most of them doing nothing, so each page overrides just
 * the calls of its own step and the other page's calls are ignored.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selsavex.core.mvp.BaseView;

/**
 * The full-screen login pages as their presenters drive them: the phone page (phone number, code
 * step, captcha, countdown) and the account page (account and password). A page implements the
 * calls of its own step; the other page's calls do nothing there.
 */
public interface LoginView extends BaseView {

    Context getContext();

    /** Hides the keyboard and closes the page. */
    void finishPage();

    /**
     * The message is dropped by default: only the view's plain progress shows.
     */
    default void showLoadingWithMessage(String message) {
        showProgress();
    }

    default void hideKeyboard() {
    }

    // The phone page.

    default void setResultOK() {
    }

    default void setClearIconVisible(boolean visible) {
    }

    default void setGetCodeEnabled(boolean enabled) {
    }

    /** Asks the presenter for a code again (after the captcha was answered elsewhere). */
    default void requestVerificationCode() {
    }

    default void showCaptchaDialog(String captchaUrl, String captchaHint) {
    }

    default void dismissCaptchaDialog() {
    }

    /** Switches to the code step and starts the resend countdown. */
    default void showCodeStep() {
    }

    /**
     * The button's text and its enabled state change together in one call.
     */
    default void updateGetCodeButton(String text, boolean enabled) {
    }

    default void stopCountDown() {
    }

    /** The user closed the login page that the app showed at launch. */
    default void reportLoginIgnore() {
    }

    default void showToastWithIcon(String message, Drawable icon) {
        // Unlike the other defaults this one acts: the toast shows with its icon even when the
        // page overrides nothing.
        ToastUtils3.showWithIcon(message, icon);
    }

    // The account page.

    default void setLoginEnabled(boolean enabled) {
    }

    default void setPasswordVisible(boolean visible) {
    }

    default void setClearAccountVisible(boolean visible) {
    }

    default void setClearPwdVisible(boolean visible) {
    }

    /** Hands RESULT_OK with extra_state 200 back to the page that opened this one. */
    default void setLoginResult() {
    }
}
