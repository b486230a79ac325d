package com.sina.weibo.sdk.component;

/** Stand-in for the Sina Weibo SDK: the callback of the SDK's web authorization page. */
public interface BrowserRequestCallBack {
}
