package com.quavavo.o2o.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.dialog.CustomDialog;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.thread.parent.Service;
import com.quavavo.o2o.ui.CityChangeActivity;
import com.quavavo.o2o.ui.me.MyShoppingCarttActivity;
import com.quavavo.o2o.util.AppUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

/**
 * 此Activity需要联网
 */
public class WebViewActivity extends HeadActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    /**
     * Fields marked with ViewInject are filled by ViewInjector.inject in onCreate, so they are
     * null until then.
     */
    @LayoutView(R.id.webView)
    private QJWebView qjWebView;
    @LayoutView(R.id.title_back)
    private View titleBackView;
    @LayoutView(R.id.title_text)
    private TextView titleTextView;
    @LayoutView(R.id.city_selector)
    private View citySelectorView;
    @LayoutView(R.id.city_text)
    private TextView cityTextView;
    @LayoutView(R.id.viewShoppingCar)
    private View shoppingCarView;
    @LayoutView(R.id.tvGoodsNum)
    private TextView goodsNumTextView;
    @LayoutView(R.id.srLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request code for the city picker; onActivityResult reloads only when this code returns
     * RESULT_OK.
     */
    private static final int REQUEST_CITY_CODE = 10001;

    /**
     * When true, the page is loaded with the user's mobile passed as the "mobile" parameter.
     */
    private boolean needPhoneMd5;
    private boolean cityChangeEnabled;
    private boolean shoppingCarEnabled;

    private String pageTitle;
    private String pageUrl;

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebViewClient(WebView webView) {
        // Installs the client on the injected qjWebView field; the parameter is only used inside
        // the callbacks.
        qjWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // Re-enables network images once the page has finished, and ends the
                // pull-to-refresh spinner.
                webView.getSettings().setBlockNetworkImage(false);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true keeps the WebView from loading the URL itself; false lets it
                // navigate normally.
                return handleUrl(url);
            }
        });
    }

    /**
     * The confirm action reads the mobile again from dataManager at click time, not the value
     * shown when the dialog opened.
     */
    private void showPreOrderDialog(final String shopId, String shopName) {
        CustomDialog.showMobileDialog(this, shopName + "优惠方案预约",
                dataManager.readTempData("mobile"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitPreOrder(shopId, dataManager.readTempData("mobile"));
                    }
                });
    }

    /**
     * Sends a pre-order for the shop. Every failure, including Error, is caught and shown as a
     * toast instead of propagating.
     */
    final void submitPreOrder(String shopId, String userMobile) {
        JSONObject dataGet = new JSONObject();
        try {
            dataGet.put("appid", 310);
            // Integer.valueOf throws NumberFormatException when shopId is null or not numeric; the
            // catch below reports it as an Exception toast.
            dataGet.put("shopId", Integer.valueOf(shopId));
            dataGet.put("userMobile", userMobile);
            dataGet.put("areaflag", dataManager.readCityTag());
            dataGet.put("sourceEntry", AppUtil.getAppInfo(this));
            Service.encodeservice(this, dataManager, "order/savePreOrder",dataGet.toString(), new PreOrderHandler(this, userMobile),true);
        } catch (Throwable e) {
            // The checks are not exclusive, so a JSONException shows two toasts: the JSON message
            // and the generic Exception one.
            if (e instanceof JSONException) {
                dataManager.showToast(R.string.json_exception, false);
            }
            if (e instanceof Exception) {
                dataManager.showToast("Exception " + e.getMessage(), false);
            }
            if (e instanceof Error) {
                dataManager.showToast("Error " + e.getMessage(), false);
            }
        }
    }

    /**
     * Shared by first load, pull-to-refresh and a successful city change; it also refreshes the
     * city label and cart badge.
     */
    private void refreshContent() {
        cityTextView.setText(dataManager.readCityName());
        if (needPhoneMd5) {
            qjWebView.loadWithParams(pageUrl, dataManager, 
                    new String[]{"mobile"},new String[]{dataManager.readTempData("mobile")});
        } else {
            qjWebView.loadWithParams(pageUrl, dataManager, null, null);
        }
        if (shoppingCarEnabled) {
            updateCartBadge();
        }
    }

    /**
     * Sums item counts across all stored cart rows: rows with counts 2 and 3 show "5", a total of
     * 120 shows "99+", and 0 or an empty table hides the badge.
     */
    private void updateCartBadge() {
        List<ItemBase> items = CrashApplication.getInstance().getDb().query(ItemBase.class).toList();
        int sum = 0;
        for (ItemBase ib : items) {
            sum += ib.getCount();
        }
        if (sum > 0) {
            goodsNumTextView.setVisibility(View.VISIBLE);
            if (sum > 99) {
                goodsNumTextView.setText("99+");
            } else {
                goodsNumTextView.setText("" + sum);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            goodsNumTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        refreshContent();
    }

    /**
     * The two pre-order hosts are handled here; every other URL is left for UrlRouter to decide
     * whether it is intercepted.
     */
    protected boolean handleUrl(String url) {
        Uri u = Uri.parse(url);
        if ("sc-jiaju_yuyue".equals(u.getHost())
                || "sc-jiancai_yuyue".equals(u.getHost())) {
            // Missing query parameters arrive as null; a null shopId makes submitPreOrder fail
            // with a toast.
            showPreOrderDialog(
                    u.getQueryParameter("shopId"),
                    u.getQueryParameter("shopName"));
            return true;
        } else {
            return HandleUtil.handUri(WebViewActivity.this, url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CITY_CODE
                && resultCode == Activity.RESULT_OK) {
            refreshContent();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        } else if (v.getId() == R.id.city_selector) {
            Intent intent = new Intent(getContext(), CityChangeActivity.class);
            startActivityForResult(intent, REQUEST_CITY_CODE);
        } else if (v.getId() == R.id.viewShoppingCar) {
            Intent intent = new Intent(this, MyShoppingCarttActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must run after setContentView and before any injected view is used below.
        LayoutViewHelper.initLayout(this);

        Intent intent = getIntent();
        needPhoneMd5 = intent.getBooleanExtra ("need_phone_md5", false);
        cityChangeEnabled = intent
                .getBooleanExtra("quavavo_city_selector_enable", false);
        shoppingCarEnabled = intent
                .getBooleanExtra("quavavo_shopping_car_enable", false);

        pageTitle = intent.getStringExtra("quavavo_title");
        // With no "quavavo_webview_url" extra, pageUrl is null and is passed to loadWithParams
        // as-is.
        pageUrl = intent.getStringExtra("quavavo_webview_url");

        swipeRefreshLayout.setOnRefreshListener(this);
        citySelectorView.setVisibility(cityChangeEnabled ? View.VISIBLE
                : View.GONE);
        shoppingCarView.setVisibility(shoppingCarEnabled ? View.VISIBLE
                : View.GONE);
        setTitle(pageTitle);
        setupWebViewClient(qjWebView);
        initBar();

        citySelectorView.setOnClickListener(this);
        titleBackView.setOnClickListener(this);
        shoppingCarView.setOnClickListener(this);
        titleTextView.setText(pageTitle);

        // The first load happens here; later loads come only from pull-to-refresh or a city
        // change.
        refreshContent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
