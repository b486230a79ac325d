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

    public boolean isLoginSuccess() {
        return loginSuccess;
    }
}
