package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.RoundProgressBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;

/**
 * Full-screen launch ad shown after the splash screen; it leaves for the home screen when the
 * countdown ends or the image is tapped.
 */
@NBSInstrumented
public class AdPageActivity extends BaseActivity {
    @BindView(R.id.ad_image)
    public JiaSimpleDraweeView mAdImageView;

    @BindView(R.id.round_bar)
    public RoundProgressBar mRoundBar;

    @BindView(R.id.img_bow)
    public ImageView mImgBow;

    public int screenWidth;
    public int screenHeight;
    public int designHeight;
    public int imageHeight;
    public boolean clicked;
    public String handleUrl;
    public String adId;

    public static Intent newIntent(Context context, String handleUrl, String id) {
        Intent intent = new Intent(context, AdPageActivity.class);
        intent.putExtra("extra_handle_url", handleUrl);
        intent.putExtra("extra_ad_id", id);
        return intent;
    }

    @OnClick(R.id.ad_image)
    public void clickImage() {
        // The clicked flag lets the tap and the countdown end run jumpToHomeOrWeb only once
        // between them, so home is never started twice.
        if (!clicked) {

            clicked = true;
            mAdImageView.setClickable(false);
            jumpToHomeOrWeb();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AdPageActivity.class.getName());
        // When this page is opened without going through the splash screen, it sends the user to
        // the home screen instead. onCreate still runs to the end after finish(), so the fields
        // and views are set up anyway.
        if (!MyApp.getInstance().isSplashShown()) {//如果没经过SplashActivity而直接跳转
            startActivity(HomeActivity.newIntent(this));
            finish();
        }
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // the ad image is designed at 750 x 1334
        designHeight = 1334;
        // Scales the 750-wide design to the screen width while keeping its aspect ratio, e.g.
        // screenWidth 1080 gives 1334 * 1080 / 750 = 1920 (integer division).
        imageHeight = designHeight * screenWidth / 750;
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick(R.id.round_bar)
    public void stop () {
        mRoundBar.stop();
    }

    @Override
    public void initData() {
        handleUrl = getIntent().getStringExtra("extra_handle_url");
        adId = getIntent().getStringExtra("extra_ad_id");
    }

    @Override
    public void initViews() {

        mRoundBar.start();
        // When the countdown ends without a tap, this goes home with no web page, because clicked
        // is still false.
        mRoundBar.setOnProcessFinishListener(() -> {
            if (!clicked) {
                jumpToHomeOrWeb();
            }
        });

        mAdImageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, imageHeight));

        // The bottom image is shown only when the scaled ad is shorter than the screen.
        int leftoverHeight = screenHeight - imageHeight;
        if (leftoverHeight > 0) {
            mImgBow.setVisibility(View.VISIBLE);
            // The bottom image is resized only when the design-minus-scaled height difference is
            // at least 110dp. Otherwise it keeps its layout size.
            if (designHeight - imageHeight >= ScreenUtils.dpToPx(110.0F)) {
                mImgBow.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.scaleHeight(designHeight - imageHeight)));
            }
        } else {
            mImgBow.setVisibility(View.GONE);
        }

        // The image is loaded after layout, and the null check covers the view being gone by then.
        mRoundBar.post(() -> {
            if (mAdImageView != null) {
                //APP启动页面广告
                mAdImageView.setLocalImage(MyApp.getInstance().getAdLocalImage());
            }
        });

        // Marks this ad id as shown so later launches can tell it has been displayed.
        if (!AppSettings.getBooleanPref(adId)) {
            AppSettings.setBooleanPref(adId, true);
        }
    }

    public final void jumpToHomeOrWeb() {
        startActivity(HomeActivity.newIntent(this));
        // The web page opens only after a tap and only when the ad has a non-empty link. It is
        // started after HomeActivity, so it sits on top of home.
        if (clicked && !TextUtils.isEmpty(handleUrl)) {
            startActivity(WebActivity.newIntentByUrl(this, handleUrl));
        }
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_page;
    }

    @Override
    public String getPageName() {
        return "page_ad";
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AdPageActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AdPageActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AdPageActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AdPageActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AdPageActivity.class.getName());
        super.onStop();
    }

}
