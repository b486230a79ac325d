package com.quavavo.o2o;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.selsavex.android.track.Tracker;
import com.selsavex.network.microvolley.Request;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.util.HttpUtil;
import com.quavavo.o2o.util.Screen;
import com.quavavo.o2o.util.permission.PermissionUtils;

import java.lang.ref.WeakReference;

public class HeadActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected CrashApplication app;
    /** Handler句柄，发送与接收消息 **/
    protected MyHandler mHandler;

    /** 数据管理器 **/
    protected DataManager dataManager;

    /** Activity titlte **/
    protected TextView titleBar, titleComplete, titleBack;
    /**
     * Set again in onCreate so subclasses always see this activity.
     */
    protected Activity activity = this;

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if(titleBar != null)
            titleBar.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if(titleBar != null)
            titleBar.setText(titleId);
    }

    /**
     * 更新 用于刷新UI界面 子类谨慎重写
     * 有 msg.what == 1 时触发
     **/
    protected void updateHandlerData(Message msg) {}

    /** Every message sent to this screen's handler (mHandler), whatever its what. */
    protected void handleMessage(Message msg) {}

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        activity = this;
        super.onCreate(savedInstanceSate);
        // Screen and tracking setup come before initData so they are ready when subclass onCreate
        // code runs.
        Screen.initScreen(this);
        Tracker.onPageCreate(this);

        initData();
        // Without a network only the retry layout is shown; the no-argument onCreate runs when a
        // retry tap finds a connection.
        if (HttpUtil.isNetworkConnected(this)) {
            onCreate();
        } else {
            setContentView(R.layout.network);
            TextView textView = (TextView) findViewById(R.id.click_refresh);
            TextView titleback = (TextView) findViewById(R.id.title_back);
            // 重新刷新数据
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (HttpUtil.isNetworkConnected(HeadActivity.this)) {
                        onCreate();
                    }
                }
            });
            // 返回
            titleback.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // 检查网络
        DataManager.checkNetOrDialog(this);
        PushManager.getInstance().initialize(this);

        // initData always sets dataManager, so this only matters if a subclass cleared it in
        // between.
        if (dataManager == null) {
            dataManager = DataManager.getInstance(this);
        }
    }

    @Deprecated
    protected void onCreate() {
        activity = this;
        // 检查网络
        DataManager.checkNetOrDialog(this);
    }

    private void initData() {
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }
        dataManager = DataManager.getInstance(this);
        app = (CrashApplication) getApplication();
    }

    static public class MyHandler extends Handler {
        /**
         * A weak reference lets a destroyed activity be collected while messages for it are still
         * queued; those messages are then dropped.
         */
        private WeakReference<HeadActivity> mActivity;

        public MyHandler(HeadActivity activity) {
            mActivity = new WeakReference<HeadActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HeadActivity theActivity = mActivity.get();
            if (theActivity != null) {
                theActivity.handleMessage(msg);
                switch (msg.what) {
                    // Only what == 1 is handled; other message codes are ignored.
                    case 1: // 异步更新UI
                        theActivity.updateHandlerData(msg);
                        break;
                }
            }
        }
    }

    /**
     * Must be called after setContentView with a layout holding title_bar, title_complete and
     * title_back, or the listener setup throws.
     */
    protected void initBar() {
        titleBar = (TextView) findViewById(R.id.title_bar);
        titleComplete = (TextView) findViewById(R.id.title_complete);
        titleBack = (TextView) findViewById(R.id.title_back);

        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 22 is the only one passed on to updateData; other results are ignored here.
        if(resultCode ==22){
            updateData(data);
            if (data != null && data.hasExtra("imageLists")) {
                refreshImages(data);
            } else if (data != null && data.hasExtra("image")) {
                addCapturedImage(data);
            }
        }
    }

    protected void updateData(Intent pItem){
        //空方法. 待以后重写.
    };

    /** The album picker handed back the chosen pictures (imageLists). */
    protected void refreshImages(Intent data) {}

    /** The camera screen handed back the photo taken (image). */
    protected void addCapturedImage(Intent data) {}

    /** Sends a request on the app's request queue; its answer comes back on the main thread. */
    protected void addRequest(Request<?> request) {
        QOPENService.execute(request);
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected Activity getContext() {
        return this;
    }

    /**
     * 返回本类实例
     * @return
     */
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Tracker.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.log(TAG + " onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        // Falls back to the default handling only when PermissionUtils does not claim the request.
        if (!PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
