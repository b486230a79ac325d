package com.selsavex.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.selsavex.share.core.JiaShareResponse;
import android.support.v4.content.LocalBroadcastManager;
import com.selsavex.zixun.WeiboShareHandler;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Transparent host activity: it reads share fields from the launching intent, starts a Weibo or QQ
 * share chosen by the intent action, and reports the outcome as a local broadcast on
 * "action.jia.share" before finishing.
 */
@Instrumented
public class ShareActivity extends Activity implements WbShareCallback {

    public static final String TAG = ShareActivity.class.getSimpleName();

    public WeiboShareHandler weiboHandler;
    public String title;
    public String description;
    public String target;
    public String imageUrl;
    public String sourceChannel;
    public String diskPath;
    public int resId;
    public String platform;
    public int shareType;

    public QqListener qqListener;

    public static String getTag() {
        return TAG;
    }

    @Override
    public Resources getResources() {
        // Pins font scale to 1.0 so system font-size settings never resize this screen's text.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            if (configuration.fontScale != 1.0f) {
                //非默认值
                configuration.fontScale = 1.0f;
                // From API 25 a new configuration context supplies the resources; the older path
                // mutates the shared resources in place instead.
                if (Build.VERSION.SDK_INT >= 25) {
                    resources = createConfigurationContext(configuration).getResources();
                    // With fontScale forced to 1.0, scaledDensity equals density, e.g. density 3.0
                    // gives scaledDensity 3.0.
                    metrics.scaledDensity = metrics.density * configuration.fontScale;
                } else {
                    resources.updateConfiguration(configuration, metrics);
                }
            }
        }
        return resources;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = "requestCode: " + requestCode + ",resultCode: " + resultCode;
        // After the Weibo handler has seen the result, finishing is posted 100 ms later on the
        // main looper so its callbacks can run before the activity closes.
        if ("WEI_BO".equals(platform)) {
            if (weiboHandler != null) {
                weiboHandler.handleResult(data, this);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
        if ("QQ".equals(platform)) {
            // Only these QQ request codes are handled; any other result is ignored here.
            if (requestCode == 10104 || requestCode == 10103 || requestCode == 11103) {
                // The QQ listener broadcasts the outcome Tencent parses from the result.
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
            }

        }

    }

    /**
     * Weibo callbacks map to statuses: cancel 2, complete 3, error 1.
     */
    @Override
    public void onCancel() {
        Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
        sendShareResult(2);
    }

    @Override
    public void onComplete() {
        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
        sendShareResult(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time, so it must exist as "activity_jia_share" in
        // the host package.
        setContentView(getResources().getIdentifier("activity_jia_share", "layout", getPackageName()));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        target = intent.getStringExtra("target");
        imageUrl = intent.getStringExtra("imageUrl");
        diskPath = intent.getStringExtra("diskPath");
        resId = intent.getIntExtra("resId", 0);
        sourceChannel = intent.getStringExtra("source_channel");
        // The share type defaults to -1 when the extra is absent and is echoed back in every
        // result broadcast.
        shareType = intent.getIntExtra("share_type", -1);

        // Switching on a String throws a NullPointerException if the intent has no action.
        switch (intent.getAction()) {
            case "WEI_BO":
                platform = "WEI_BO";
                weiboHandler = new WeiboShareHandler(this);
                if (weiboHandler != null) {
                    weiboHandler.handleIntent(intent);
                }
                // Weibo needs a title, so an empty one falls back to the app name; a null
                // description becomes "".
                if (TextUtils.isEmpty(title)) {
                    title = "悦居";
                }
                if (TextUtils.isEmpty(description)) {
                    description = "";
                }
                // Fields are copied onto the handler after handleIntent and before share(1), so
                // the share uses the defaulted values.
                weiboHandler.resId = resId;
                weiboHandler.title = title;
                weiboHandler.target = target;
                weiboHandler.description = description;
                weiboHandler.imageUrl = imageUrl;
                weiboHandler.diskPath = diskPath;
                weiboHandler.share(1);
                break;
            case "QQ":
                platform = "QQ";
                qqListener = new QqListener();
                QQShare helper = new QQShare(this, qqListener);
                helper.share(intent.getBooleanExtra("shareTo", false), title, target, description, TextUtils.isEmpty(diskPath) ? imageUrl : diskPath);
                break;
            // An unknown action finishes at once with no broadcast.
            default:
                finish();
                break;
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(this, "分享失败" + uiError.errorMessage, Toast.LENGTH_LONG).show();
        sendShareResult(1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents redelivered to this instance are passed to the Weibo handler only when a Weibo
        // share is in progress.
        if ("WEI_BO".equals(platform) && weiboHandler != null) {
            weiboHandler.handleIntent(intent);
        }
    }

    /**
     * Every call broadcasts the result and then closes the activity, so each Weibo or QQ callback
     * ends this screen.
     */
    public final void sendShareResult(int status) {
        JiaShareResponse response = new JiaShareResponse();
        response.setShareType(shareType);
        response.setShareSource(sourceChannel);
        response.setStatus(status);
        Intent broadcast = new Intent();
        broadcast.setAction("action.jia.share");
        broadcast.putExtra("share_result_extra", response);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        finish();
    }

    public class QqListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            getTag();
            o.toString();
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            sendShareResult(3);
        }

        @Override
        public void onError(com.tencent.tauth.UiError error) {
            getTag();
            String errorInfo = "errorMessage: " + error.errorMessage + ",errorDetail: " + error.errorDetail + ",errorCode: " + error.errorCode;
            Toast.makeText(ShareActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
            sendShareResult(1);
        }

        @Override
        public void onCancel() {
            sendShareResult(2);
        }

        @Override
        public void onWarning(int code) {
            if (code == -19) {
                getTag();
            }
        }

    }

    /**
     * The trace hook runs after the real finish on every path that closes this screen.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
