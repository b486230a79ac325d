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

    default void login() {
    }

    default void goBack() {
    }

    default void collects() {
    }
}
