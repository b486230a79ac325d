package com.selsavex.zixun.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.page.lazy.LazyFragment;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.activity.MyCollectsActivity;
import com.selsavex.zixun.common.AnalyticsTracker;
import com.selsavex.zixun.urlaction.NativeCallback;
import com.selsavex.zixun.urlaction.UrlRouter;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.util.ApiClient;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

/**
 * Base page with a common header, status bar colour, and page-view tracking tied to resume and
 * pause.
 */
public class HeadActivity extends EasyBackActivity implements LazyFragment, NativeCallback {
    protected final String tag = getClass().getSimpleName();
    protected ImageView titleImg;//图片title
    protected TextView titleText;
    protected TextView leftText;
    protected TextView rightText;
    protected TextView rightQuizText;
    protected ImageView rightMapImg;
    protected ImageView rightShareImg, rightSearchImg, leftSelectImg;//分享
    protected LinearLayout answerDetailLayout;
    protected Activity activity;
    protected RelativeLayout headerLayout;
    protected ClearEditText searchEditText;

    protected ImageView leftImg;

    protected AnalyticsTracker tracker;
    protected boolean tracking;
    /** While set, no page view is started; a page that must load first forbids, then allows. */
    protected boolean trackForbidden;
    /** The page's title, reported with its view once known. */
    protected String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The tracker must be set here because onResume, which runs after onCreate, reports
        // through it.
        tracker = MyApp.getInstance().getSessionManager();
        ApiClient.signInManager.refreshSignInfo();
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a page view; tracking prevents a second start before the matching stop.
        onPageVisible();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPageInvisible();
    }

    /**
     * Call after setContentView; ids absent from the layout leave their fields null.
     */
    public void initHeaderViews() {
        titleImg = (ImageView) findViewById(R.id.heade_title_img);
        headerLayout = (RelativeLayout) findViewById(R.id.layout_heade);
        //中间标题
        titleText = (TextView) findViewById(R.id.heade_title_text);
        leftImg = (ImageView) findViewById(R.id.heade_left_img);
        //左边返回
        leftText = (TextView) findViewById(R.id.heade_left_text);
        //右边编辑
        rightText = (TextView) findViewById(R.id.heade_right_text);
        answerDetailLayout = (LinearLayout) findViewById(R.id.ly_amswer_detail);
        //右边分享
        rightShareImg = (ImageView) findViewById(R.id.heade_right_share);
        //顶部搜索
        rightSearchImg = (ImageView) findViewById(R.id.heade_right_search);
        //顶部切换城市
        leftSelectImg = (ImageView) findViewById(R.id.heade_left_select);
        rightMapImg = (ImageView) findViewById(R.id.heade_right_map);
        rightQuizText = (TextView) findViewById(R.id.heade_right_quiz);

        searchEditText = (ClearEditText) findViewById(R.id.et_search);
    }


    /**
     * 登出
     */
    @Override
    public void logout() {
        Log.d(tag, "logout() called with: ");
        AppSettings.logout((ZXWebView.LogoutInterface) null);
    }

    @Override
    public void upload() {
        Log.d(tag, "upload() called with: ");
    }

    /**
     * 进入登录界面
     */
    @Override
    public void login() {
        // 跳到登录界面
        startActivity(LoginByPhoneActivity.createIntent(this));
    }

    @Override
    public void goBack() {
        Log.d(tag, "goBack() called with: ");
        this.onBackPressed();
    }

    @Override
    public void collects() {
        Log.d(tag, "collects.json() called with: ");
        startActivity(new Intent(this, MyCollectsActivity.class));
    }

    /**
     * Returns whatever UrlRouter.route reports, with this page as the callback.
     */
    public boolean handleZixunUrl(String zxUrl) {
        Log.d(tag, "handlerZixunUrl() called with: " + "zxUrl = [" + zxUrl + "]");
        return UrlRouter.route(zxUrl, this);
    }

    /**
     * Adds "source" only when the intent carries a non-empty source_key extra.
     */
    protected ObjectInfo addSourceExtra(ObjectInfo objectInfo) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("source_key"))) {
            objectInfo.put("source", getIntent().getStringExtra("source_key"));
        }
        return objectInfo;
    }

    /**
     * A page view starts only when none is open, so repeated resumes do not double-count.
     */
    public void forbidTrack() {
        trackForbidden = true;
    }

    public void allowTrack() {
        trackForbidden = false;
    }

    /** Starts the page view now (when tracking is allowed). */
    public void pageBegin() {
        onPageVisible();
    }

    public void setPageTitle(String title) {
        pageTitle = title;
    }

    /** Opens the login screen (the web page's login request). */
    public void toLogin() {
        login();
    }

    @Override
    public void onPageVisible() {
        if (!tracking && !trackForbidden) {
            ObjectInfo objectInfo = new ObjectInfo();
            // An empty object id is left out here but still passed on the stop event.
            if (!TextUtils.isEmpty(getObjectId())) {
                objectInfo.putObjectId(getObjectId());
            }
            if (!TextUtils.isEmpty(pageTitle)) {
                objectInfo.put("title", pageTitle);
            }
            tracker.startPage(getPageName(), null, objectInfo);
            tracking = true;
        }
    }

    @Override
    public void onPageInvisible() {
        // Reports the page only if a start was recorded, then clears the flag so the next resume
        // starts afresh.
        if (tracking) {
            tracker.trackPage(getPageName(), addSourceExtra(ObjectInfo.create(this)
                    .putEntity(getEntity())
                    .putObjectId(getObjectId())));
            tracking = false;
        }
    }

    /**
     * Subclasses override these three to label their tracking; the defaults are empty strings and
     * "untracked_page".
     */
    protected String getObjectId() {
        return "";
    }

    protected String getEntity() {
        return "";
    }


    public String getPageName() {
        return "untracked_page";
    }

}
