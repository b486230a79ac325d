package com.quavavo.o2o.ui.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;

/**
 * 类描述：用户协议   <br/>
 * <br/>
 */
public class ProtocolActivity extends HeadActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protocol);
        webView = (WebView) findViewById(R.id.webView);
        // The agreement is a bundled asset, so this page loads without network access.
        webView.loadUrl("file:///android_asset/quavavo/data/agreement.html");

        initBar();
        titleBar
                .setText("用户协议");
        titleBack
                .setOnClickListener(new ProtocolBackClickListener(this));
    }
}
