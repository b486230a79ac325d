package com.selsavex.zixun;

/**
 * Posted when the user signs in or out; screens reload what depends on the user.
 */
public class RefreshEvent4 {
    public boolean loginSuccess;
    /** Which flow posted it (e.g. "mini_login"); null when not named. */
    public String action;

    public RefreshEvent4(boolean loginSuccess, String action) {
        this.loginSuccess = loginSuccess;
        this.action = action;
    }

    public RefreshEvent4(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public RefreshEvent4() {
        this(true);
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public boolean isSuccess() {
        return loginSuccess;
    }

    public String getAction() {
        return action;
    }
}
