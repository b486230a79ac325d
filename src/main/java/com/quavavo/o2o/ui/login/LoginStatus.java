package com.quavavo.o2o.ui.login;

/**
 * Plain holder of a login outcome: a status number plus the session and user ids; every field is
 * public and starts null or 0.
 */
public class LoginStatus {
    public int status;
    public String sessionId;
    public String userId;
}
