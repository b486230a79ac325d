/*
 * Lets a login sheet supply request parameters and progress control. Each default returns a new
 * empty map on every call, so a caller may add entries without changing what later calls get.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/**
 * A login sheet with the phone-code form: it gives the parameters of the code request and of the
 * login request, and shows the progress while one runs.
 */
public interface RequestParamsProvider {

    void showProgress();

    void dismissProgress();

    /** The code request's parameters; a sheet adds the phone number and any captcha. */
    default HashMap<String, Object> getCaptchaParams() {
        return new HashMap<>();
    }

    /** The login request's parameters; a sheet adds the phone number and the code. */
    default HashMap<String, Object> getLoginParams() {
        return new HashMap<>();
    }
}
