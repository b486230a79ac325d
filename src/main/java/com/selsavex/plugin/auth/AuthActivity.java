package com.selsavex.plugin.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * Invisible host Activity for the Weibo login flow. It only stays open to receive the login SDK's
 * onActivityResult, and it finishes on a tap or when an unknown action arrives.
 */
public class AuthActivity extends Activity {

    private static final String TAG = AuthActivity.class.getSimpleName();
    private String shareChannel;
    private SinaAuthHandler mSinaAuthHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = new View(this);
        setContentView(view);
        // Transparent background so the caller's screen stays visible under the login flow.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getWindow().getDecorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Only the Weibo action is handled here. Any other action closes the activity at once.
        switch (intent.getAction() == null ? "" : intent.getAction()) {
            case "action.auth.wei.bo":
                shareChannel = "action.auth.wei.bo";
                mSinaAuthHandler = new SinaAuthHandler(this);
                mSinaAuthHandler.authorize();
                break;
            default:
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode: " + requestCode + ", resultCode: " + resultCode);
        if ("action.auth.wei.bo".equals(shareChannel)) {
            if (mSinaAuthHandler != null) {
                mSinaAuthHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
        // Delayed close lets the forwarded result run first. The isFinishing check skips the call
        // when a listener already finished the activity.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    finish();
                }
            }
        }, 200);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
