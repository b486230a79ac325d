/*
 * Carries the sign-in or sign-out result, and optionally the login flow that ended. The
 * no-argument constructor reports a sign-in. isSuccess, isLogin, isLoginSuccess and shouldHide all
 * return the same flag. action stays null unless the three-argument constructor sets it.
 */
package com.selsavex.zixun;

/**
 * Posted when the user signs in or out; screens reload what depends on the user.
 */
public class RefreshEvent4 {
    public boolean loginSuccess;

    public RefreshEvent4(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public RefreshEvent4() {
        this(true);
    }

    /** The login flow that ended ("mini_login", "mini_login_by_phone", ...), or null. */
    public String action;

    public RefreshEvent4(boolean loginSuccess, String action) {
        this(loginSuccess);
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public boolean isSuccess() {
        return loginSuccess;
    }

    public boolean isLogin() {
        return loginSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    /** A sign-in hides the home's not-logged-in bar; a sign-out lets it show again. */
    public boolean shouldHide() {
        return loginSuccess;
    }
}
