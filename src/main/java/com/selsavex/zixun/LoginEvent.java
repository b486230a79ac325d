/*
 * A plain event carrying whether the user is now logged in and which screen asked. The no-argument
 * constructor means a login with no source.
 */
package com.selsavex.zixun;

/**
 * The user signed in or out; from tells which screen asked for it.
 */
public class LoginEvent {
    public boolean login;
    public String from;

    public LoginEvent(boolean login, String from) {
        this.login = login;
        this.from = from;
    }

    public LoginEvent() {
        this(true, null);
    }

    public boolean isLogin() {
        return login;
    }

    public String getFrom() {
        return from;
    }
}
