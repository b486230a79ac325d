/*
 * Lets a page write three plain methods while default methods route NativeCallback's upload, login
 * and logout to them. This way the URL router can call the page as a NativeCallback.
 */
package com.selsavex.zixun.ui.base;

import com.selsavex.zixun.urlaction.NativeCallback;

/**
 * The user centre page: what its H5 page asks of it through the app's links (see
 * {@link com.selsavex.zixun.urlaction.UrlRouter}): a new avatar, a sign-in, a sign-out.
 */
public interface UserCenterView extends BaseView, NativeCallback {

    void onChangeAvatar();

    void onNeedLogin();

    void onLogout();

    @Override
    default void upload() {
        onChangeAvatar();
    }

    @Override
    default void login() {
        onNeedLogin();
    }

    @Override
    default void logout() {
        onLogout();
    }
}
