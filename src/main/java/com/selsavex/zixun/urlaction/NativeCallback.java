/*
 * Every action defaults to doing nothing, so a host overrides only what it supports. login and
 * goBack forward to gotoLogin and closePage, so a host can implement just those two.
 */
package com.selsavex.zixun.urlaction;

/**
 * What a web page can ask of the native page hosting it through a "zixun://zixun_app/ACTION" link
 * (see {@link UrlRouter}). A host takes the actions it supports; the others do nothing.
 */
public interface NativeCallback {

    default void logout() {
    }

    default void upload() {
    }

    /** A web page's sign-in request; a host that signs in under gotoLogin takes it there. */
    default void login() {
        gotoLogin();
    }

    /** A web page's back request; a host that closes under closePage takes it there. */
    default void goBack() {
        closePage();
    }

    default void gotoLogin() {
    }

    default void closePage() {
    }

    /** Told when the page asked for a native action or sent a native event. */
    default void onNativeAction() {
    }

    default void onNativeEvent() {
    }

    /**
     * Reached from UrlRouter for a collects link.
     */
    default void collects() {
    }
}
