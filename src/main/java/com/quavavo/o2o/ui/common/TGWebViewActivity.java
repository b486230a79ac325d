package com.quavavo.o2o.ui.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.selsavex.zixun.DensityUtil;
import com.quavavo.o2o.util.LoadingDialog;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

public class TGWebViewActivity extends HeadActivity {
    private static final String logTag = "TGWV";

    @LayoutView(R.id.webView)
    private QJWebView webView;

    private String webUrl;
    private boolean detailMode;

    LoadingDialog loadingDialog;

    private void configureWebView(WebView webView) {
        webView.setWebViewClient(new TGWebViewClient(this));
    }

    private String getCity() {
        String city = dataManager.readCityName();
        // Falls back to "shanghai" when no city is set or the city is "all".
        return TextUtils.isEmpty(city) || "all".equals(city) ? "shanghai" : city;
    }

    private void loadPage() {
        // Dismisses any earlier dialog so that repeated loads never stack loading dialogs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        loadingDialog = new LoadingDialog(getContext(), getString(R.string.waiting));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new BackKeyListener(this));
        loadingDialog.show();

        webView.loadWithParams(webUrl, dataManager, null, null);
    }

    @SuppressLint("NewApi")
    protected boolean handleUrl(String url) {
        Log.d(logTag, url);
        Uri uri = Uri.parse(url);

        // Checked before the scheme, since getScheme returns null for URLs without one and the
        // next branch would then throw.
        if ("quavavo://back".equals(url.trim())) {
            finish();
        } else if (uri.getScheme().equalsIgnoreCase("tel")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            TextView textView = new TextView(this);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Drops the four-character "tel:" prefix to show only the number.
            textView.setText(url.substring(4));
            textView.setPadding(0, DensityUtil.dp2px(10f), 0, 0);
            textView.setLayoutParams(lp);
            textView.setTextSize(DensityUtil.dp2px(10f));
            textView.setGravity(Gravity.CENTER);
            builder.setView(textView);
            builder.setPositiveButton("确定", new TelClickListener(this, uri));
            builder.setNegativeButton("取消", null);

            Dialog dialog = builder.create();
            // The no-title feature must be requested before show.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        } else if (uri.getQueryParameter("location") != null
                && uri.getQueryParameter("location").matches("\\d+.\\d+,\\d+\\.\\d+")) {
            Intent intent = new Intent("com.quavavo.o2o.action.map");
            intent.putExtra("wapLocation", uri.getQueryParameter("location"));
            startActivity(intent);
        } else if (!detailMode) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } else {
            Bundle extras = new Bundle();
            // The last path segment is taken as the item id; a URL ending in "/" yields an empty
            // id.
            String[] urlPart = url.split("/");
            String detailPage = String.format("http://mobile.example/tg/detail?city=%s&id=%s", getCity(),
                    urlPart[urlPart.length - 1]);
            extras.putString("quavavo_webview_url", detailPage);
            // The detail page opens with detailMode false, so links from it go to an external
            // viewer rather than nesting further detail pages.
            extras.putBoolean("boolean_value", false);

            Intent intent = new Intent("com.quavavo.o2o.action.tg_webview");
            intent.putExtras(extras);
            startActivity(intent);
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tg_webview);

        LayoutViewHelper.initLayout(this);

        Intent intent = getIntent();
        // Every "$city_tag$" placeholder is replaced with the city; a missing URL extra throws
        // here.
        this.webUrl = intent.getStringExtra("quavavo_webview_url").replaceAll("\\$city_tag\\$", getCity());

        Log.d(logTag, webUrl);

        detailMode = intent.getBooleanExtra("boolean_value", false);

        configureWebView(webView);

        loadPage();
    }

}
