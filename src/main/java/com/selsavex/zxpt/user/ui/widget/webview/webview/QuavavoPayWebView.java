/*
 * Payment WebView that creates its QuavaVoPayWebViewClient during init and forwards the body,
 * headers and post URL to it. Values set before init are held in fields and handed over there,
 * while values set afterward are passed straight through. The User-Agent read in init is appended
 * to the header list, which changes the caller's list.
 */
package com.selsavex.zxpt.user.ui.widget.webview.webview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.selsavex.zxpt.user.ui.widget.webview.Header;

import java.util.List;

public class QuavavoPayWebView extends CustomWebView {
    private List<Header> mHeaders;
    private String mBody;
    public QuavaVoPayWebViewClient mWebViewClient;
    public String mUserAgent;
    private String postUrl;

    public QuavavoPayWebView(Context context) {
        super(context);
    }

    public QuavavoPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The client receives the parent's mJsBridge as it stands after super.init. Mixed content
        // is allowed in compatibility mode on Lollipop and later.
        super.init(context);
        WebSettings mWebSettings = getSettings();
        mUserAgent = mWebSettings.getUserAgentString();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebViewClient = new QuavaVoPayWebViewClient();
        mWebViewClient.setJSBridge(mJsBridge);
        if (mHeaders != null) {
            mHeaders.add(new Header().put("User-Agent", mUserAgent));
            mWebViewClient.setHeaders(mHeaders);
        }
        if (mBody != null) {
            mWebViewClient.setBody(mBody);
        }
        mWebViewClient.setPostUrl(postUrl);
        setWebViewClient(mWebViewClient);
    }

    /**
     * init must have run first, since mWebViewClient is used without a null check; a null activity
     * is ignored.
     */
    public void setActivityContext(FragmentActivity activity) {
        if (activity != null) {
            mWebViewClient.setActivityContent(activity);
        }
    }

    public void setBody(String body) {
        this.mBody = body;
        if (mWebViewClient != null) {
            mWebViewClient.setBody(mBody);
        }
    }
    /**
     * After init, each call adds a User-Agent header to the given list, so passing the same list
     * twice adds it twice.
     */
    public void setHeaders(List<Header> headers) {
        mHeaders = headers;
        if (mWebViewClient != null) {
            if(mUserAgent != null){
                mHeaders.add(new Header().put("User-Agent",mUserAgent));
            }
            mWebViewClient.setHeaders(headers);
        }
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
        if (mWebViewClient != null) {
            mWebViewClient.setPostUrl(postUrl);
        }
    }

}
