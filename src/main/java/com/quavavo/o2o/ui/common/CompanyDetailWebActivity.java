package com.quavavo.o2o.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.dialog.AppointDialog;
import com.quavavo.o2o.controller.HandleUtil;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

public class CompanyDetailWebActivity extends HeadActivity implements View.OnClickListener {
    @LayoutView(R.id.webView)
    private QJWebView webView;
    @LayoutView(R.id.title_back)
    private View backView;
    @LayoutView(R.id.title_text)
    private TextView titleView;
    @LayoutView(R.id.tvShare)
    private View shareView;
    @LayoutView(R.id.tvCollect)
    private View collectView;
    @LayoutView(R.id.viewAppoint)
    private View appointView;

    private String shopName, shopId, pageTitle, webUrl;

    private void configureWebView(QJWebView webView) {
        webView.setWebViewClient(new CompanyWebViewClient(this));
    }

    private void loadUrl() {
        webView.loadWithParams(webUrl, dataManager, null, null);
    }

    protected boolean handleUrl(String url) {
        boolean result = false;
        Uri uri = Uri.parse(url);

        // A "zxgs-yuyue" link only stores the shop id and name from its query; no dialog opens
        // until a later appointment link or click.
        if ("zxgs-yuyue".equals(uri.getHost())) {
            shopId = uri.getQueryParameter("shopId");
            shopName = uri.getQueryParameter("shopName");

            result = true;
        } else if ("zx-company_r_bj".equals(uri.getHost()) || "zx-company_r_sj".equals(uri.getHost())) {
            // The appointment dialog needs both values from an earlier "zxgs-yuyue" link;
            // otherwise the link is consumed silently.
            if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopName)) {
                new AppointDialog(this, dataManager, 7, shopId, shopName).show();
            }

            result = true;
        } else {
            // Any other URL goes to the router with the last known shop id and name as extras,
            // which may still be null.
            Bundle extras = new Bundle();
            extras.putString("shopName", shopName);
            extras.putString("shopId", shopId);

            result = HandleUtil.handUri(this, url, extras);
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.viewAppoint) {
            if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopName)) {
                new AppointDialog(this, dataManager, 7, shopId, shopName).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail_webview);

        LayoutViewHelper.initLayout(this);

        // Collect and share stay invisible rather than gone, so the title bar keeps its layout.
        collectView.setVisibility(View.INVISIBLE);
        shareView.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        configureWebView(webView);
        initBar();

        appointView.setOnClickListener(this);
        backView.setOnClickListener(this);

        pageTitle = intent.getStringExtra("quavavo_title");
        // A missing "quavavo_webview_url" extra leaves webUrl null, which is passed straight to
        // load.
        webUrl = intent.getStringExtra("quavavo_webview_url");

        titleView.setText(pageTitle);
        loadUrl();
    }
}
