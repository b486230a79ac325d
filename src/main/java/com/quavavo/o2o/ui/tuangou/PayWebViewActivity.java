/*
 * Shows a payment page in a WebView and links it to native actions. A tel link opens a confirm
 * dialog that calls or dials the number. Page script can start a WeChat payment or jump to the
 * user center, and reaching a payment result page reveals a button that leads there. onCreate
 * wires navBtn and reads the extras before fillData starts the load, because the page callbacks
 * use navBtn and the loading dialog. The title button and the result button open the user center
 * and finish; the back key only finishes.
 */
package com.quavavo.o2o.ui.tuangou;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Const;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.util.LoadingDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayWebViewActivity extends HeadActivity implements View.OnClickListener ,Const{
    private static final String TAG = PayWebViewActivity.class.getSimpleName();

    private WebView payWebView;
    private CrashApplication app;
    /**
     * Loading dialog, created lazily in fillData only when a URL is present and dismissed whenever
     * a page finishes loading.
     */
    private LoadingDialog pd;
    private String payWebViewUrl;

    private Button navBtn;

    /**
     * WeChat API handle, replaced on every payment request with one built for that request's
     * appid.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apy_webview);
        navBtn=(Button)findViewById(R.id.nav_btn);
        navBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyOrder();
            }
        });
        // getExtras() must be non-null; a missing payUrl extra leaves payWebViewUrl null, so
        // fillData loads nothing and no loading dialog appears.
        payWebViewUrl=getIntent().getExtras().getString("payUrl");
        ArrayList itemLists=(ArrayList) getIntent().getExtras().get("itemLists");
        app=(CrashApplication)getApplication();

        initBar();
        fillView();
        fillData();


    }

    private void fillView(){

        titleBack.setOnClickListener(this);
        // The back arrow is hidden and the relabelled right-hand title button acts as the exit to
        // the user center instead.
        titleBack.setVisibility(View.GONE);
        titleBar.setText("订单支付");

        titleComplete.setText("返回");
        titleComplete.setTextSize(18);

        titleComplete.setOnClickListener(this);
        titleComplete.setVisibility(View.VISIBLE);


        payWebView=(WebView)findViewById(R.id.webView);
        // JavaScript must be on for the page to call the wxSdk and order interfaces registered in
        // fillData.
        payWebView.getSettings().setJavaScriptEnabled(true);
        payWebView.getSettings().setDomStorageEnabled(true);
        payWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void fillData(){

        if (payWebViewUrl != null)
        {
            if (pd == null)
                pd = new LoadingDialog(PayWebViewActivity.this, "加载中...");
            pd.show();
            // The suffix is joined with '&', so the passed URL is expected to carry a query string
            // already; e.g. a?x=1 becomes a?x=1&version=1.
            payWebView.loadUrl(payWebViewUrl+"&version=1");
        }

        payWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                final Uri uri = Uri.parse(url);


                if (uri.getScheme().equalsIgnoreCase("tel")) {

                    AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                    TextView tv = new TextView(getActivity());
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Drops the four-character tel: prefix, so tel:12345 shows 12345.
                    tv.setText(url.substring(4));
                    tv.setPadding(0, DipUtil.dipToPixels(getActivity(), 10), 0, 0);
                    tv.setLayoutParams(lp);
                    tv.setTextSize(DipUtil.dipToPixels(getActivity(), 10));
                    tv.setGravity(Gravity.CENTER);
                    builder.setView(tv);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // ACTION_CALL is tried first; if starting it throws, ACTION_DIAL is
                            // tried, which opens the dialer without placing the call; a second
                            // failure is only logged.
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                                getActivity().startActivity(intent);
                            } catch (Exception exp) {
                                Log.e(TAG, exp.getMessage(), exp);
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                    getActivity().startActivity(intent);
                                } catch (Exception exp2) {
                                    Log.e(TAG, exp2.getMessage(), exp2);
                                }
                            }
                        }
                    });
                    builder.setNegativeButton("取消", null);

                    Dialog alertDialog = builder.create();
                    // requestFeature has to run before the window gets its content, so it sits
                    // between create() and show().
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();

                } else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //进入支付结果页时显示跳转按钮
                if(url.indexOf("result/payNotify.htm")>=0 || url.indexOf("cashier/toPayResult.htm")>=0){
                    navBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // pd is null when no URL was loaded; otherwise any finished page, including each
                // redirect, dismisses it.
                if (pd != null)
                    pd.dismiss();

                Log.d(PayWebViewActivity.class.getSimpleName(),url);
            }
        });


        // The same interface class is exposed under both names, wxSdk and order, as separate
        // instances, so page script reaches goOrder and doWxPay through either.
        payWebView.addJavascriptInterface(new MyJavascriptInterface(), "wxSdk");
        payWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result)
            {
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setCancelable(true)
                        .show();
                // The result is confirmed at once, so the script resumes without waiting for the
                // native dialog to close.
                result.confirm();
                return false;
            };
        });
        payWebView.addJavascriptInterface(new MyJavascriptInterface(), "order");

    }
    /**
     * Its methods run when page script calls them through the bridge, not on the UI thread.
     */
    public class MyJavascriptInterface {
        @JavascriptInterface
        public void goOrder() {
            PayWebViewActivity.this.goToMyOrder();
        }

        //微信支付
        @JavascriptInterface
        public void doWxPay(String json) {
            Log.i("log", "json="+json);
            // Malformed or incomplete JSON only prints a stack trace; no payment request is sent.
            try {
                goDoWxPay(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //跳转到用户中心
    private void goToMyOrder() {
        // Opens the user center through the app's own URI scheme and then closes this page.
        HandleUtil.handUri(this, "quavavo://main_app/userCenter");
        finish();
    }

    //微信支付
    private void goDoWxPay(String json) throws JSONException{

        // getString throws JSONException when a key is missing, so all seven keys must be present
        // before anything is saved or sent.
        final JSONObject jsonObject = new JSONObject(json);
        final String sign = jsonObject.getString("sign");
        final String timestamp = jsonObject.getString("timestamp");
        final String noncestr = jsonObject.getString("noncestr");
        //商户号
        final String partnerid = jsonObject.getString("partnerid");
        final String prepayid = jsonObject.getString("prepayid");
        final String pack = jsonObject.getString("package");
        final String appid = jsonObject.getString("appid");
        HashMap<String,String> saveData=new HashMap<String,String>();
        // The appid is stored before the install check, so it is saved even when WeChat turns out
        // to be missing.
        saveData.put("wx_appid",appid);
        dataManager.saveTempData(saveData);
        //微信支付api
        api = WXAPIFactory.createWXAPI(this, appid);
        if (!isWXAppInstalledAndSupported(this, api)) {
            return;
        }
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp= timestamp;
        req.packageValue = pack;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Returns true only when WeChat is installed and supports the API; otherwise it shows a dialog
     * whose confirm button closes this activity.
     */
    private boolean isWXAppInstalledAndSupported(Context mContext ,IWXAPI api) {
        boolean sIsWXAppInstalledAndSupported = api.isWXAppInstalled()
                && api.isWXAppSupportAPI();

        if (!sIsWXAppInstalledAndSupported) {
            new com.selsavex.blossom.ios_dialog.AlertDialog(getActivity()).builder().setMsg("微信客户端未安装，请按确定返回").
                    setPositiveButton(R.string.confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    }).show();
        }

        return sIsWXAppInstalledAndSupported;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.title_complete:
                goToMyOrder();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the page directly instead of stepping back through WebView history or
        // opening the user center.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            getActivity().finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
