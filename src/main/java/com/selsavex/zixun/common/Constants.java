/*
 * Holds address constants built on the app's base URL; the class cannot be instantiated.
 */
package com.selsavex.zixun.common;

import com.selsavex.zixun.UrlConstants;

/**
 * Addresses of the older account pages.
 */
public final class Constants {

    /** The user centre's H5 page: the account's page when signed in, its sign-in form when not. */
    public static final String A_LOGIN = UrlConstants.BASE_URL + "/zixun/i/";

    private Constants() {
    }
}
