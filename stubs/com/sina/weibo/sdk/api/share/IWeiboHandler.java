package com.sina.weibo.sdk.api.share;

/** Stand-in for the Sina Weibo SDK's response handler (sign-in/share SDK, not on Maven Central). */
public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
