/*
 * Makes gotoLogin abstract, so every host of this kind must sign in when a page's login link
 * arrives.
 */
package com.selsavex.zixun.urlaction;

/**
 * A web page's host that signs the user in when the page asks ("zixun://zixun_app/login", see
 * {@link UrlRouter}).
 */
public interface LoginCallback extends NativeCallback {

    @Override
    void gotoLogin();
}
