/*
 * Carries one flag, fixed at construction: true when the user is signed in, false after a logout.
 */
package com.selsavex.zixun;

/**
 * The mine page learnt the login state (after a login or logout it reloaded for); pages showing
 * the user refresh it.
 */
public class LoginStateEvent {
    private final boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
