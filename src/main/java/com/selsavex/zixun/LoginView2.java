/*
 * Declares a sheet's side of a login: a progress shown around the request, the request's
 * parameters, and its single result or error.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.LoginEntity;

import java.util.HashMap;

/**
 * A small login sheet that logs in with what its form holds: it builds the request's parameters and
 * hears the result.
 */
public interface LoginView2 {

    void showProgress();

    void dismissProgress();

    /** The login request's parameters; a sheet adds its form's fields to these. */
    default HashMap<String, Object> buildParams() {
        // A new map on each call, ready for a sheet to add its fields to.
        return new HashMap<>();
    }

    void onLoginResult(LoginEntity data);

    void onLoginError(Error e);
}
