package com.selsavex.zixun.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.PermissionUtils;
import com.selsavex.zixun.SplashAnimatorListener;
import com.selsavex.zixun.StartupTask;
import com.selsavex.zixun.UserAgentTask;
import com.selsavex.zixun.UserPrefs;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.userpreference.UserPreferenceActivity;
import com.selsavex.zixun.util.AppSettings;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;
import com.segment.analytics.internal.Utils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 启动页面，封面过渡
 */
@NBSInstrumented
public class SplashActivity extends BaseActivity implements PermissionHelper2.PermissionCallbacks {

    /**
     * Cover image that is animated before moving on to the next screen.
     */
    @BindView(R.id.image_view)
    public ImageView mCoverImageView;

    /** The brand's light sweep over its slogan (SplashActivity_ViewBinding sets both). */
    public ImageView mRayView;
    public ImageView mSloganView;

    public static Intent newIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    public static Intent newIntentWithUrl(Context context, String url) {
        Intent intent = newIntent(context);
        intent.putExtra("extra_url", url);
        return intent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SplashActivity.class.getName());
        super.onCreate(savedInstanceState);
        // When the launcher re-opens an app whose task already exists, this extra splash finishes
        // at once so it does not restart the flow on top of the existing screens. Instrumentation
        // is closed before the early return so tracing stays balanced.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    NBSAppInstrumentation.activityCreateEndIns();
                    return;
                }
            }
        }
        requestPermissions();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initData() {
        // A launch URL passed in the intent is stored on the app object so later screens can act
        // on it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_url"))) {
            MyApp.getInstance().saveUrl(getIntent().getStringExtra("extra_url"));
        }
        BackgroundTaskService.startTask(MyApp.getAppContext(), StartupTask.class, null);
        // A short-lived WebView is created only to read the default user agent, then destroyed.
        // The string is passed to a background task under the key "UA".
        WebView webView = new WebView(this);
        String userAgent = webView.getSettings().getUserAgentString();
        webView.destroy();
        Bundle bundle = new Bundle();
        bundle.putString("UA", userAgent);
        BackgroundTaskService.startTask(MyApp.getAppContext(), UserAgentTask.class, bundle);
       trackAppStart();
       // The shown flag is set here; AdPageActivity checks it and sends the user to the home
       // screen if it is not set.
       MyApp.getInstance().setSplashShown(true);
    }

    @Override
    public void initViews() {
        mCoverImageView.post(() -> {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mCoverImageView, "scaleY", 1.0f, 2f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mCoverImageView, "scaleX", 1.0f, 2f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mCoverImageView, "alpha", 0.5f, 1.0f);
            animatorSet.playTogether(scaleY, scaleX, alpha);
            animatorSet.setDuration(1500);
            animatorSet.setInterpolator(new LinearInterpolator());
            SplashAnimatorListener animatorListener = new SplashAnimatorListener(this);
            animatorSet.addListener(animatorListener);
            // The start is delayed longer, 3000 ms instead of 1500 ms, while phone-state
            // permission is missing, which leaves time for the permission prompt. The listener
            // moves on to the next screen after the 1500 ms animation.
            long startDelay = !PermissionHelper2.hasPermission(this, Manifest.permission.READ_PHONE_STATE)
                    ? 3000 : 1500;
            animatorSet.setStartDelay(startDelay);
            animatorSet.start();
        });
    }


    public static void proceedToNext(SplashActivity activity) {
        activity.checkFirstLaunch();
    }

    /**
     * The preference screen appears on the first launch only, and is marked as shown before it
     * starts so it is not repeated. Every later launch goes to the ad or home.
     */
    public final void checkFirstLaunch() {
        if (!UserPrefs.isPreferenceShown()) {
            UserPrefs.markPreferenceShown();
            startActivity(UserPreferenceActivity.newIntent(this));
            finish();
        } else {
            showAdOrHome();
        }
    }

    public final void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionHelper2.hasPermissions(this, permissions)) {
            // Request code 123 identifies this request in the permission callbacks.
            PermissionHelper2.requestPermissions(this, getString(R.string.rationale_phone_storage), 123, permissions);
        }
    }

    public final void showAdOrHome() {
        AdEntity.AdItem adItem = AppSettings.loadAdEntity(this);
        Intent intent;
        // The ad page is used only when there is an ad item with a non-empty image URL. Otherwise
        // the user goes straight home.
        if (adItem != null && !TextUtils.isEmpty(adItem.getImageUrl())) {
            adItem.getRoundType();
            intent = AdPageActivity.newIntent(this, adItem.getAddress(), adItem.getId());
        } else {
            intent = HomeActivity.newIntent(this);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public String getPageName() {
        return "page_splash";
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permissions that turn out to be granted are skipped. A settings dialog opens for the
        // first one still denied, and the break after it ensures only one dialog ever shows.
        for (String perm: perms) {
            if (PermissionHelper2.hasPermissions(getContext(), new String[]{perm})) {
                continue;
            }
            String errorInfo = getString(R.string.permissions_need_prompt);
            switch (perm) {
                case Manifest.permission.READ_PHONE_STATE:
                    errorInfo = "电话权限已被您拒绝";
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    errorInfo = "存储空间权限已被您拒绝";
                    break;
                default:
                    break;
            }
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle(errorInfo);
            builder.setRationale(R.string.permissions_need_prompt);
            builder.build().show();
            break;
        }
    }

    public final void trackAppStart() {
        ObjectInfo properties = new ObjectInfo();
        // The app start event records the current time converted to a date.
        properties.put("start_time", Utils.msToDate(System.currentTimeMillis()));
        tracker.trackEvent("app_begin", getPageName(), properties);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SplashActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SplashActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SplashActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SplashActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SplashActivity.class.getName());
        super.onStop();
    }

}
