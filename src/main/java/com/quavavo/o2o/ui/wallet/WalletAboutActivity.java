package com.quavavo.o2o.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.mato.sdk.instrumentation.WebviewInstrumentation;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;

/**
 * Static screen that shows the bundled about page for the wallet.
 */
@Instrumented
public class WalletAboutActivity extends HeadActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_protocol);
        webView = (WebView) findViewById(R.id.webView);
        // Loads through the instrumentation wrapper, pointing at a page inside the app's assets.
        WebviewInstrumentation.loadUrl(webView, "file:///android_asset/quavavo/data/about.html");

        // Must come after setContentView so that titleBar and titleBack exist.
        initBar();
        titleBar.setText(R.string.wallet_about);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletAboutActivity.this.finish();
            }
        });
    }

}
