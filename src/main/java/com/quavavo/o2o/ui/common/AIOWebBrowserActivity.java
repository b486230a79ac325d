/*
 * Hosts a full-screen web page inside a pull-to-refresh layout. The start URL, title and an
 * optional PendingIntent come from the launching intent, or from the saved bundle after
 * recreation. initView wires the WebView clients and does the first load through webLoad, which
 * rewrites the URL and records it in baseUrl for later refresh, resume and restore. Every link the
 * page follows passes through shouldOverrideUrlLoading, which either hands it to another activity,
 * a payment call or a call dialog, or loads it back into the same WebView. Leaving through the
 * back button or a back link goes through onBackPressed, which fires the PendingIntent before
 * finishing.
 */
package com.quavavo.o2o.ui.common;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.wxapi.WeiXinPayUtil;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

import org.json.JSONException;

public class AIOWebBrowserActivity extends HeadActivity implements SwipeRefreshLayout.OnRefreshListener{
    private String TAG = AIOWebBrowserActivity.class.getCanonicalName();
    private String title;
    /**
     * Start URL as first received; it is saved and restored separately from baseUrl, which webLoad
     * and returned results overwrite.
     */
    private String initUrl;
    private String baseUrl;//初始load的url，供刷新、返回等使用
    @LayoutView(R.id.title_back) private ImageView backView;
    @LayoutView(R.id.title_bar) private TextView titleView;
    @LayoutView(R.id.refreshLayout) private VerticalSwipeRefreshLayout refreshLayout;
    private QJWebView webView;
    /**
     * Optional PendingIntent sent when the user leaves; when null, leaving only finishes the
     * activity.
     */
    private PendingIntent targetIntent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aio_web_brower);
        LayoutViewHelper.initLayout(this);
        // A WebView is created only when the field is not already set.
        if(webView==null){
            webView = new QJWebView(getActivity());
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // addView throws if the view still has a parent, so the WebView is detached from any
        // previous container first.
        if(webView.getParent()!=null){
            ((ViewGroup)webView.getParent()).removeView(webView);
        }
        refreshLayout.addView(webView);
        // After recreation the bundle holds the last loaded page under the URL key, so the page
        // resumes where it was instead of at the original start URL.
        if(savedInstanceState!=null){
            initUrl = savedInstanceState.getString("INIT_URL");
            baseUrl = savedInstanceState.getString("quavavo_webview_url");
            title = savedInstanceState.getString("quavavo_title");
            targetIntent = savedInstanceState.getParcelable("target_intent");
        }else {
            baseUrl = getIntent().getStringExtra("quavavo_webview_url");
            title = getIntent().getStringExtra("quavavo_title");
            targetIntent = getIntent().getParcelableExtra("target_intent");
            // On a fresh start both URLs begin equal; baseUrl can diverge later through webLoad or
            // a returned result.
            initUrl = baseUrl;
        }
        // initView must run after the fields are filled, because it ends by loading baseUrl.
        initView();
    }

    public void onSaveInstanceState(Bundle outState){
        outState.putString("INIT_URL",initUrl);
        // The WebView's current URL, not baseUrl, is stored, so navigation inside the page
        // survives recreation.
        outState.putString("quavavo_webview_url", webView.getUrl());
        outState.putString("quavavo_title",titleView.getText().toString());
        outState.putParcelable("target_intent",targetIntent);
        super.onSaveInstanceState(outState);
    }

    private void initView(){
        titleView.setText("");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                // Always returns true, so the WebView never navigates on its own; URLs not
                // consumed by a special case are loaded explicitly with v.loadUrl at the end. Any
                // path ending in .apk, compared case-insensitively, is handed to the system as an
                // ACTION_VIEW intent instead.
                Log.d(TAG,"soul:"+url);
                boolean handled = false;
                Uri tmp = Uri.parse(url);
                if(!TextUtils.isEmpty(tmp.getPath())&&tmp.getPath().toLowerCase().endsWith(".apk")){
                    Intent intent = new Intent(Intent.ACTION_VIEW,tmp);
                    startActivity(intent);
                }else {
                    if(("quavavo://back".equals(url)||"http://quavavo//back".equals(url)||"https://quavavo//back".equals(url))
                            && getActivity() instanceof WebBrowserInterface){
                        goback();
                    }else if (!TextUtils.isEmpty(url)&&url.length()<=10){
                        goback();
                    } else {
                        // A URL whose host is "wxpay" and that has a query passes that query to
                        // WeiXinPayUtil.goDoWxPay and is consumed. If that call throws
                        // JSONException, handling continues and the URL is loaded as a page.
                        if("wxpay".equals(tmp.getHost())){
                            String query = tmp.getQuery();
                            if(!TextUtils.isEmpty(query)){
                                try {
                                    WeiXinPayUtil.goDoWxPay(getActivity(),targetIntent,query);
                                    return true;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try{
                            final Uri cUri = Uri.parse(url);
                            // A URL without a scheme makes getScheme() return null; the resulting
                            // exception is caught below, and the URL falls through to a normal
                            // load.
                            if(cUri.getScheme().equalsIgnoreCase("tel")){
                               AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                TextView tv = new TextView(getActivity());
                                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Skips the four characters of "tel:" so the dialog shows only the
                                // number; for example, "tel:123" shows "123".
                                tv.setText(url.substring(4));
                                tv.setPadding(0, DipUtil.dipToPixels(getActivity(), 10),0,0);
                                tv.setLayoutParams(params);
                                tv.setTextSize(DipUtil.dipToPixels(getActivity(),10));
                                tv.setGravity(Gravity.CENTER);
                                builder.setView(tv);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i;
                                        // The system can refuse ACTION_CALL, for instance without
                                        // call permission, so the dialer is opened as a fallback
                                        // and the user can still place the call.
                                        try{
                                            i = new Intent(Intent.ACTION_CALL,cUri);
                                            startActivity(i);
                                        }catch(Exception exp){
                                            Log.e(TAG,exp.getMessage(),exp);
                                            try{
                                                i = new Intent(Intent.ACTION_DIAL,cUri);
                                                startActivity(i);
                                            }catch (Exception exp2){
                                                Log.e(TAG,exp2.getMessage(),exp2);
                                            }
                                        }
                                    }
                                });
                                builder.setNegativeButton("取消",null);
                                AlertDialog dialog = builder.create();
                                // requestFeature must be called before the dialog's content is
                                // shown, so the title bar is removed between create and show.
                                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                dialog.show();
                                // Marks the tel URL as consumed so it is not loaded into the
                                // WebView below.
                                handled=true;
                            }
                        }catch (Exception exp){
                            Log.d(TAG,exp.getMessage(),exp);
                        }
                        if(!handled){

                            v.loadUrl(url);

                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG,"ps:"+url);
                // The refresh spinner tracks page loads: it starts on every page start, including
                // loads from loadUrl or reload, and stops in onPageFinished.
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                refreshLayout.setRefreshing(false);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles that are blank, equal to the URL, start with "http" or contain one
                // particular host become an empty title. Otherwise only the text before the first
                // underscore is kept, so "Cart_Shop" becomes "Cart". An underscore at index 0
                // leaves the title unchanged, since indexOf must be greater than zero.
                if (TextUtils.isEmpty(title)||TextUtils.isEmpty(title.trim())||title.equals(view.getUrl()) || title.startsWith("http") || title.contains("m.selsavex.com")) {
                    title = "";
                } else if(title.indexOf("_")>0){
                    title=title.split("_")[0];
                }
                titleView.setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                builder.show();
                return true;
            }
        });
        // The first load happens here, after both clients are set, so the initial page also gets
        // the spinner and title handling.
        webLoad(baseUrl);
    }

    private void goback(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The PendingIntent is sent and then cancelled, so it fires at most once. If it was
        // already cancelled, send throws CanceledException, which is only logged.
        if(targetIntent !=null){
            try {
                targetIntent.send();
                targetIntent.cancel();
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG,e.getMessage(),e);
            }
        }
        // Finishes the activity rather than stepping back through the WebView history.
        super.finish();
    }

    /**
     * Cleared by onActivityResult so that the onResume following a returned result skips the cart
     * refresh; onResume sets it back to true every time.
     */
    private boolean needRefresh = true;
    @TargetApi(11)
    public void onResume(){
        super.onResume();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            webView.onResume();
        }
        // If nothing has loaded yet, baseUrl is loaded again. Otherwise the page's show_cart
        // function runs, wrapped in try/catch so pages without it only log to the console.
        if(TextUtils.isEmpty(webView.getUrl())){
            webLoad(baseUrl);
        }else if(needRefresh){
            webView.loadUrl("javascript:try{show_cart();}catch(e){console.log(e);}");
        }
        needRefresh = true;
    }
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Request code 3 results carry a URL under the same key the launching intent uses. It
        // replaces baseUrl even when null or empty, but is loaded only when it has text. Android
        // delivers this before onResume, which is why needRefresh is cleared here.
        if(data!=null&&resultCode==RESULT_OK&&requestCode==3){
            needRefresh = false;
            baseUrl = data.getStringExtra("quavavo_webview_url");
            if(!TextUtils.isEmpty(baseUrl)){
                webLoad(baseUrl);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void webLoad(String url){
        try{
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if("m.selsavex.com".equalsIgnoreCase(host)){
                url = url.replace(host,"h5.m.selsavex.com");
            }
        }catch (Exception exp){

        }
        if(url.contains("@city")){
            url = url.replace("@city",dataManager.readCityTag());
        }
        baseUrl = url;
        webView.loadUrl(url);
    }

    @TargetApi(11)
    public void onPause(){
        super.onPause();
    }

    public void onDestroy(){
        super.onDestroy();
        if(webView!=null){
            // Destroyed after the superclass teardown, and the field is cleared so the destroyed
            // view is not used again.
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onRefresh() {
        Log.d(TAG,"refresh:"+webView.getUrl());
        // Pull-to-refresh reloads the current page, or loads baseUrl when the WebView has no URL
        // yet.
        if(TextUtils.isEmpty(webView.getUrl())){
            webLoad(baseUrl);
        }else{
            webView.reload();
        }
    }
}
