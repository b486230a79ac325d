/*
 * Drives the account login form. Text-change callbacks store the typed account and password and
 * keep the clear buttons and the login button in step, and a toggle flips password visibility.
 * login builds the request map and hands the login source's Flowable to the base class's
 * requestLogin. The other methods start the phone-login and password-reset screens from the view's
 * context.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.source.account.AccountSource;
import com.selsavex.zixun.source.login.LoginSource;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.mine.password.ResetPasswordActivity;

import java.util.HashMap;

import io.reactivex.Flowable;

/**
 * The account login page's presenter: the account and the password as they are typed, showing or
 * hiding the password, the login with them, and the ways to the phone login, the password reset
 * and the QQ and WeChat logins.
 */
public class AccountLoginPresenter extends LoginPresenter {

    private CharSequence account;
    private CharSequence password;
    /**
     * Starts false, so loadData shows the password hidden; each toggle flips it and pushes the new
     * value to the view.
     */
    private boolean passwordVisible;
    private final LoginSource loginSource;

    public AccountLoginPresenter(LoginSource loginSource, LoginView view) {
        super(AccountSource.getInstance(), view);
        this.loginSource = loginSource;
    }

    /** The page's first state: empty fields, the password hidden, no login yet. */
    public void loadData() {
        mView.setPasswordVisible(passwordVisible);
        mView.setClearAccountVisible(false);
        mView.setClearPwdVisible(false);
        mView.setLoginEnabled(false);
    }

    public void onAccountTextChanged(CharSequence account) {
        this.account = account;
        mView.setClearAccountVisible(!TextUtils.isEmpty(account));
        updateLoginEnabled();
    }

    public void onPasswordTextChanged(CharSequence password) {
        this.password = password;
        mView.setClearPwdVisible(!TextUtils.isEmpty(password));
        updateLoginEnabled();
    }

    private void updateLoginEnabled() {
        // Login is enabled only while both fields hold at least one character; spaces count, so "
        // " in each field enables it.
        mView.setLoginEnabled(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password));
    }

    public void togglePasswordVisible() {
        passwordVisible = !passwordVisible;
        mView.setPasswordVisible(passwordVisible);
    }

    @SuppressWarnings("unchecked")
    public void login(boolean remember) {
        // Stops calls made while a field is empty, matching the disabled button.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The typed account is sent under the key "mobile". remember becomes 1 or 0, so true sends
        // 1.
        params.put("mobile", account.toString());
        params.put("password", password.toString());
        params.put("remember", remember ? 1 : 0);
        // The unchecked cast takes for granted that submitLogin returns a Flowable of LoginEntity.
        requestLogin((Flowable<LoginEntity>) loginSource.submitLogin(params));
    }

    public void loginByPhone() {
        // Passes the base class's sourceClick into the phone login screen's intent.
        mView.getContext().startActivity(LoginByPhoneActivity.createSourceIntent(mView.getContext(), sourceClick));
    }

    public void forgetPassword() {
        mView.getContext().startActivity(ResetPasswordActivity.Starter.createIntent(mView.getContext()));
    }

    public void loginByQq() {
        loginByQQ();
    }
}
