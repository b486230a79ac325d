/*
 * Web screen for the wenda section, built on BaseWebActivity. A JSON string, taken from the
 * "open_params_key" extra or from a link's "params" query value, decides which page the web view
 * loads. The title bar gets a search icon that posts SearchEvent(2). Login starts with request
 * code 1001, so the page reloads when the login screen returns.
 */
package com.selsavex.zixun.ui.community;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.SearchEvent;
import com.selsavex.zixun.ui.base.BaseWebActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.o2o.R;

public class WendaActivity extends BaseWebActivity {

    @Override
    public void initData() {
        super.initData();
        String open_params_key = getIntent().getStringExtra("open_params_key");
        if(!TextUtils.isEmpty(open_params_key)){
            loadOpenParams(open_params_key);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitleText(getString(R.string.wenda));
        setRightIcon(ContextCompat.ʾ(getContext(), R.drawable.ic_search));
        setRightAction(v -> EventBus2.getDefault().post(new SearchEvent(2)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 1001 is the login request from navigateToLogin. The page reloads whatever the
        // resultCode is.
        if (requestCode == 1001) {
            if (mWebView != null) {
                mWebView.reload();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Handles in the app only links whose "params" query value is JSON with a non-empty "data"
        // string, and returns true for them. For example, params={"data":"{\"link\":...}"} passes
        // the inner data string to loadOpenParams. Malformed JSON or missing data falls back to
        // the base handling.
        Uri uri = Uri.parse(url);
        String open_params = uri.getQueryParameter("params");
        if(!TextUtils.isEmpty(open_params)){
            try {
                JSONObject jo = JSON.parseObject(open_params);
                String data = jo != null ? jo.getString("data") : null;
                if(!TextUtils.isEmpty(data)){
                    loadOpenParams(data);
                    return true;
                }
            } catch (JSONException e) {
                return super.shouldOverrideUrl(url);
            }
        }
        return super.shouldOverrideUrl(url);
    }

    /**
     * A non-empty "link" takes priority and is loaded directly. Otherwise an open_tab_key of
     * "tab_wenda" loads the section's fixed page, and any other content loads nothing. Invalid
     * JSON makes parseObject throw. When called from shouldOverrideUrl that exception is caught;
     * when called from initData it is not.
     */
    public final void loadOpenParams(String jsonData){
        JSONObject data = JSON.parseObject(jsonData);
        if(data != null){
            String link = data.getString("link");
            String open_tab_key = data.getString("open_tab_key");
            if(!TextUtils.isEmpty(link)){
                mWebView.loadUrl(link);
                return;
            }

            if(!TextUtils.isEmpty(open_tab_key) && "tab_wenda".equals(open_tab_key)){
                mWebView.loadUrl("https://h5.m.selsavex.com/wenda/");
            }
        }
    }

    @Override
    public void navigateToLogin() {
        startActivityForResult(LoginByPhoneActivity.createIntent(this), 1001);
    }

    @Override
    public void shareCheck(boolean anonymous) {

    }
}
