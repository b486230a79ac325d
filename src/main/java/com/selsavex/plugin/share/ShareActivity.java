package com.selsavex.plugin.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selsavex.plugin.share.vendor.SinaHelper;
import com.selsavex.plugin.share.vendor.TencentHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Invisible activity that runs one QQ or Weibo share, chosen by the intent action, then finishes
 * itself.
 */
public class ShareActivity extends Activity {

    private static final String TAG = ShareActivity.class.getSimpleName();
    private String shareChannel;
    private String title;
    private String description;
    private String target;
    private String imageUrl;
    private int resId;
    private BaseUiListener mListener;
    private SinaHelper sinaHelper;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo delivers its share result by re-launching this activity, so the new intent is
        // handed to the helper.
        if ("WEI_BO".equals(shareChannel) && sinaHelper != null) {
            sinaHelper.handleWeiboResponse(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty transparent view makes the activity look invisible; tapping anywhere finishes
        // it.
        setContentView(new View(this));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().getDecorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        target = intent.getStringExtra("target");
        imageUrl = intent.getStringExtra("imageUrl");
        resId = intent.getIntExtra("resId", 0);

        // Throws if the intent has no action; only "QQ" and "WEI_BO" start a share, any other
        // action finishes at once.
        switch (intent.getAction()) {
            case "QQ":
                shareChannel = "QQ";
                mListener = new BaseUiListener();
                TencentHelper share = new TencentHelper(this, ShareConst.TENCENT_APP_ID, mListener);
                share.shareZone(intent.getBooleanExtra("shareTo", false),
                    title, target, description, imageUrl);
                break;
            case "WEI_BO":
                shareChannel = "WEI_BO";
                sinaHelper = new SinaHelper(this);
                // The helper's fields must be filled before sendMessage(1), which starts the
                // share.
                sinaHelper.resId = resId;
                sinaHelper.title = title;
                sinaHelper.target = target;
                sinaHelper.description = description;
                sinaHelper.imageUrl = imageUrl;
                sinaHelper.sendMessage(1);
                break;
            default:
                finish();
                break;
        }

        // Also checks the launching intent for a Weibo response, matching what onNewIntent does
        // for later intents.
        if ("WEI_BO".equals(shareChannel) && sinaHelper != null) {
            sinaHelper.handleWeiboResponse(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "requestCode: " + requestCode + ",resultCode: " + resultCode);

        if ("WEI_BO".equals(shareChannel) && sinaHelper != null) {
            sinaHelper.authorizeCallBack(requestCode, resultCode, data);
        }

        // Both request codes are passed to the Tencent SDK with mListener so that it can call back
        // BaseUiListener.
        if ("QQ".equals(shareChannel)) {
            if (requestCode == 10104) {
                Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
            }
            if (requestCode == 10103) {
                Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
            }
        }

        // Finishes 300 ms after any result in case no listener callback has already closed the
        // activity.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 300);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a toast on success or error and always finishes, including on cancel.
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            Log.d(TAG, o.toString());
            Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            Log.e(TAG, "errorMessage: " + uiError.errorMessage
                + ",errorDetail: " + uiError.errorDetail
                + ",errorCode: " + uiError.errorCode);
            Toast.makeText(ShareActivity.this, "分享错误", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onCancel() {
            finish();
        }
    }

}
