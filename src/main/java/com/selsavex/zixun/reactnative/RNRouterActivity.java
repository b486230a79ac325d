package com.selsavex.zixun.reactnative;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.airbnb.lottie.LottieAnimationView;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.facebook.react.bridge.ReadableMap;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.ActivityResultEvent;
import com.selsavex.zixun.ActivityStack;
import com.selsavex.zixun.AppConfig;
import com.selsavex.zixun.BundleConverter;
import com.selsavex.zixun.CalendarRemindHelper;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ImageListEvent;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.PermissionRequest;
import com.facebook.react.ReactActivityDelegate;
import com.selsavex.zixun.model.RnFinishEvent;
import com.dalderix.zxtt_rn.RNActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Hosts one React Native screen chosen by the "routeName" extra, fronts it with a shared
 * full-screen loading dialog, and handles the calendar-permission flow for reminders.
 */
@Instrumented
public class RNRouterActivity extends RNActivity implements PermissionHelper2.PermissionCallbacks {
    public WebView webView;
    public boolean isDialogStyle;
    /**
     * Static, so one loading dialog is shared by every instance; whichever instance dismisses or
     * destroys it clears it for all of them.
     */
    static public Dialog loadingDialog;
    public ProgressDialog progressDialog;
    public String routeName;

    public static Intent createIntent(Context context, String routeName) {
        // Passes an empty string as data, so getLaunchOptions fails to parse it as JSON and sends
        // no "pageData".
        return createIntentWithData(context, routeName, "");
    }

    public static Intent createIntentWithData(Context context, String routeName, String data) {
        Intent intent = new Intent(context, RNRouterActivity.class);
        intent.putExtra("routeName", routeName);
        intent.putExtra("data", data);
        return intent;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override configuration is skipped on API 21 to 25.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void finish() {
        String activityName = RNRouterActivity.this.getClass().getName();
        ActivityInfo.finishActivity(activityName);
        super.finish();
        EventBus2.getInstance().post(new RnFinishEvent(routeName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Request code 22 returns the picked image URLs under "urlList"; 11101 is forwarded
            // as-is for listeners that handle it themselves.
            if (requestCode == 22) {
                ArrayList<String> urlList = data.getStringArrayListExtra("urlList");
                EventBus2.getInstance().post(new ImageListEvent(urlList));
            } else if (11101 == requestCode) {
                EventBus2.getInstance().post(new ActivityResultEvent(requestCode, resultCode, data));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String activityName = RNRouterActivity.this.getClass().getName();
        ActivityInfo.startTraceActivity(activityName);
        // Tracing wraps super.onCreate so the measured span includes the base class's React setup.
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        final Intent intent = getIntent();
        if (intent != null) {
            isDialogStyle = intent.getBooleanExtra("isDialogStyle", false);
            routeName = intent.getStringExtra("routeName");
        }
        // The loading dialog is shown before any content exists; something else must call
        // dismissLoading once the screen is ready.
        showLoading();
        // This WebView is never attached to a layout; onPause and onResume use it to pause and
        // resume WebView timers, which act process-wide.
        webView = new WebView(this);
        ActivityInfo.endTraceActivity(activityName);
    }

    @Override
    public void onDestroy() {
        // Nulled first so that onPause and onResume skip their timer calls after destruction.
        webView = null;
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
        // Dismissed after super.onDestroy; since the dialog is static, this also closes a dialog
        // that another instance opened.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        String activityName = RNRouterActivity.this.getClass().getName();
        ActivityInfo.pauseActivity(activityName);
        super.onPause();
        if (webView != null) {
            webView.pauseTimers();
        }
        ActivityInfo.endPauseActivity(activityName);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the first permission that is still missing triggers the settings dialog; the return
        // stops a second dialog from stacking on top of it.
        for (String perm : perms) {
            if (!PermissionHelper2.hasPermission(this, perm)) {
                String title;
                switch (perm) {
                    case Manifest.permission.WRITE_CALENDAR:
                    case Manifest.permission.READ_CALENDAR:
                        title = "日历权限已被您拒绝";
                        break;
                    default:
                        title = "提示";
                        break;
                }
                new AppSettingsDialog.Builder(this)
                        .setTitle(title)
                        .setRationale("如果不打开权限则无法使用该功能，点击确定打开")
                        .setRequestCode(requestCode)
                        .build().show();
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper2.handleRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        String activityName = RNRouterActivity.this.getClass().getName();
        ActivityInfo.resumeActivity(activityName);
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
        ActivityInfo.endResumeTrace(activityName);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    public void showLoading() {
        // Built once and reused; the transparent background applies only when the instance that
        // first creates it is dialog-styled.
        if (null == loadingDialog) {
            JiaLoadingView loadingView = new JiaLoadingView(this);
            if (isDialogStyle) {
                loadingView.setLayoutBackGroundColor(getResources().getColor(R.color.transparent));
            }
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingDialog = new Dialog(this, R.style.SplashScreen_Fullscreen);
            loadingDialog.setContentView(loadingView);
            loadingDialog.setCancelable(false);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showProgressBar() {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
            progressDialog.setCancelable(false);
        }
        try {
            // show() must run before setContentView, because the dialog's window content isn't set
            // up until it is shown. The Lottie animation then plays only to 70% of its length.
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setContentView(R.layout.progressbar_layout);
                LottieAnimationView animationView = (LottieAnimationView) progressDialog.findViewById(R.id.progress_bar);
                animationView.setMinAndMaxProgress(0, 0.7f);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * The static reference is cleared even when the dismiss itself is skipped because the activity
     * is finishing or destroyed, so the next showLoading builds a fresh dialog.
     */
    public void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            boolean isDestroyed = false;
            // isDestroyed exists only from API 17; older devices count as not destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = this.isDestroyed();
            }
            if (!isFinishing() && !isDestroyed) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onRestart() {
        String activityName = RNRouterActivity.this.getClass().getName();
        ActivityInfo.onReStartTrace(activityName);
        super.onRestart();
        ActivityInfo.endReStartTrace(activityName);
    }

    @Override
    public void onStart() {
        String activityName = RNRouterActivity.this.getClass().getName();
        ActivityInfo.onStartTrace(activityName);
        super.onStart();
        ActivityInfo.endStartTrace(activityName);
    }

    /**
     * 启动RN入口，传入网络配置、页面数据和初始路由。
     */
    @Override
    public ReactActivityDelegate createReactDelegate() {
        return new ReactActivityDelegate(this, this.getMainComponentName()) {

            @Override
            public Bundle getLaunchOptions() {
                Bundle bundle = new Bundle();
                try {
                    // Any failure here, such as a null or non-JSON "data" extra, silently drops
                    // "pageData", and also drops "networkConfig" if that conversion is what
                    // failed; the other options are still set.
                    bundle.putBundle("networkConfig", BundleConverter.convert(AppConfig.getInstance().getNetworkConfig()));
                    String pageParameter = RNRouterActivity.this.getIntent().getStringExtra("data");
                    bundle.putBundle("pageData",BundleConverter.convert(new JSONObject(pageParameter)));
                } catch (Exception e) {
                }
                bundle.putBoolean("dev", false);
                // The base route's back button stays on unless the caller sets this extra to
                // false.
                bundle.putBoolean("openBaseRouteBackBtn", RNRouterActivity.this.getIntent().getBooleanExtra("openBaseRouteBackBtn", true));
                bundle.putString("initialRouteName", RNRouterActivity.this.getIntent().getStringExtra("routeName"));
                return bundle;
            }
        };
    }

    public ReadableMap remindMap;

    /**
     * Request code 141 must match the one passed to requestPermissions in addRemindWithPermission.
     */
    @PermissionRequest(141)
    private void addRemind() {
        if(null != remindMap){
            try {
                String title = remindMap.getString("title");
                String remarks = remindMap.getString("remarks");
                // Times come in as JS numbers in seconds and are truncated to long. For example,
                // start 1000 and end 4600 give a duration of 60 minutes; a remind time of 700
                // gives preMin 5.
                long startTime = (long) remindMap.getDouble("start_time");
                long endTime = (long) remindMap.getDouble("end_time");
                long remindTime = (long) remindMap.getDouble("remind_time");

                int duration = (int)((endTime - startTime)/60);
                int preMin = (int)((startTime - remindTime)/60);
                Logger.info("title" + title +" remarks " + remarks + " startTime " + startTime + " duration " + duration + " preMin " + preMin);
                // The start time is converted to milliseconds here, while duration and preMin are
                // passed in minutes. Any error, such as a missing key, is swallowed and no event
                // is added.
                new CalendarRemindHelper().addEvent(this,title, remarks, startTime * 1000, duration, preMin, ()-> Logger.info("主播端日历添加成功"));

            } catch (Exception e) {

            }
        }
    }

    public void addRemindWithPermission(ReadableMap map) {
        // The map is stored so that addRemind can read it once permission is granted.
        this.remindMap = map;
        final String[] perms = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        if (PermissionHelper2.hasPermission(this, perms)) {
            addRemind();
        } else {
            PermissionHelper2.requestPermissions(this, "星禾”想要访问您的日历\n星禾访问日历想要为您添加开播提醒", 141, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
