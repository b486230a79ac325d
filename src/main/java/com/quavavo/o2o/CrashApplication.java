package com.quavavo.o2o;

import com.quavavo.o2o.model.sales.ItemBase;
import info.zenrovik.orm.SimpleOrmSQLiteHelper;
import com.selsavex.o2o.imageloader.ImageLoader;
import java.io.File;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import io.rong.imkit.RongIM;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.index.message.bgtask.CheckNewMsgTask;
import com.quavavo.o2o.index.message.bgtask.FeedbackHistoryCountTask;
import com.quavavo.o2o.init.AutoFeedbackTask;
import com.quavavo.o2o.init.RefreshUserInfoTask;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.simple.SimpleActivityLifecycleCallbacks;
import com.quavavo.o2o.tuangou.CheckTuanGouTask;
import com.quavavo.o2o.ui.common.WebBrowserActivity;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.CrashHandler;
import com.quavavo.o2o.util.XnUtil;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class CrashApplication extends Application implements Toaster.TopActivityHandler {

    private static CrashApplication mInstance = null;
    /** The old map SDK's manager, made once by the first screen that shows such a map. */
    public com.baidu.mapapi.BMapManager mapManager = null;
    /** Whether the map SDK accepted the app's key, as it last told. */
    public boolean keyAuthorized = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before any class from a secondary dex is loaded.
        MultiDex.install(this);
    }

    /**
     * 当应用程序启动的时候初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        init();
        ImageLoader.initLoader(this, new File(getCacheDir(), "images"), false);
    }

    /**
     * 单例模式返回一个本类单例
     *
     * @return
     */
    public static CrashApplication getInstance() {
        // Returns null if called before onCreate has run; the call above then throws.
        mInstance.getApplicationContext();
        return mInstance;
    }


    private SimpleOrmSQLiteHelper cartDb;

    /** The shopping cart kept on the device: the items put in it and how many of each. */
    public synchronized SimpleOrmSQLiteHelper getDb() {
        if (cartDb == null) {
            cartDb = new SimpleOrmSQLiteHelper(this, "quavavo_cart.db", 1, ItemBase.class);
        }
        return cartDb;
    }

    private static final HostnameVerifier allowAllVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    };

    public static void trustAllCert() {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustManager = new TrustManager[] { new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                public void checkClientTrusted(X509Certificate[] certs,
                                               String authType) {
                    Log.d("CrashApplication", authType);
                }

                public void checkServerTrusted(X509Certificate[] certs,
                                               String authType) {
                    Log.d("CrashApplication", authType);
                }
            } };

            SSLContext sslCtx = SSLContext.getInstance("TLS");
            sslCtx.init(null, trustManager, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslCtx
                    .getSocketFactory());
        } catch (Exception exp) {
            android.util.Log.e("CrashApplication", exp.getMessage(), exp);
        }

    }


    protected void init() {
        String packName = "com.quavavo.o2o";
        // The package name is a fixed literal without "test", so the certificate and hostname
        // checks stay in place here.
        if (packName.toLowerCase().contains("test")) {
            trustAllCert();
            HttpsURLConnection.setDefaultHostnameVerifier(allowAllVerifier);
        }
        String currentPN = AppUtil.getCurrentProcessName(this);
        System.out.println(currentPN);
        // Setup below runs only in the main process; other processes of the app skip lifecycle
        // tracking, broadcasts and the crash handler.
        if (getPackageName().equals(currentPN)) {
            // 注册App切换监听
            registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {

                @Override
                public void onActivityStopped(Activity activity) {
                    // Clears the top activity only if it is still the one stopping, so a later
                    // resumed activity is not wiped by an earlier one's stop.
                    if (topActivity == activity) {
                        topActivity = null;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    topActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // When the last cached activity is a WebBrowserActivity being destroyed, the
                    // main screen is reopened so the app does not simply close; the list still
                    // holds it here because removal happens after.
                    if (getActivitiesSize() == 1 &&
                            activity.getClass() == WebBrowserActivity.class &&
                            activity.getClass() != FragActivity.class) {
                        Intent intent = new Intent(activity, FragActivity.class);
                        // Needed because the start comes from an activity that is finishing,
                        // through the application context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    removeActivity(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    topActivity = activity;
                    addActivity(activity);
                }


            });
            // 页面操作注册
            IntentFilter intentFilter = new IntentFilter("exitLogin");
            intentFilter.addAction("com.quavavo.o2o.action.city_change");
            intentFilter.addAction("com.quavavo.o2o.action.new_message");
            intentFilter.addAction("com.quavavo.o2o.action.new_version_first_start");
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            CrashHandler.setDefaultUncaughtExceptionHandler();
            // 融云IM
            RongIM.init(this);
        }
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action except a new-message broadcast whose client id did not change ends in
            // scheduling AutoFeedbackTask.
            boolean needFeedback = true;
            switch (intent.getAction()) {
                case "exitLogin":
                    XnUtil.setLogoXN();
                    if (DataManager.getInstance().isLogin()) {
                        // 后台刷新用户信息
                        BackgroundTaskService.scheduleTask(getApplicationContext(), RefreshUserInfoTask.class, null);
                    }

                    // 查询新消息（登出）
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "com.quavavo.o2o.action.new_message");
                    BackgroundTaskService.scheduleTask(getApplicationContext(), CheckNewMsgTask.class, bundle);
                    // 查询反馈历史总数
                    BackgroundTaskService.scheduleTask(getApplicationContext(), FeedbackHistoryCountTask.class, bundle);
                    break;
                case "com.quavavo.o2o.action.new_message":
                    needFeedback = saveGeTuiClient(context, intent);
                    break;
                case "com.quavavo.o2o.action.city_change":
                    BackgroundTaskService.scheduleTask(getApplicationContext(), CheckTuanGouTask.class, null);
                    break;
            }

            // 反馈加载
            if (needFeedback) {
                BackgroundTaskService.scheduleTask(getApplicationContext(), AutoFeedbackTask.class, null);
            }
        }
    };

    /**
     * 保存返回的个推ClientId，并返回是否改变
     *
     * @return 个推ClientId是否更改
     */
    private boolean saveGeTuiClient(Context context, Intent intent) {
        String cacheClientId = DataManager.getInstance().readTempUnsignedData("pushClientId");
        String newClientId = intent.getStringExtra("pushClientId");
        // Falls back to the push SDK when the broadcast has no client id.
        if (TextUtils.isEmpty(newClientId)) {
            newClientId = PushManager.getInstance().getClientid(context);
        }
        Log.d("CrashApplication", "saveGeTuiClient:" + newClientId);

        // TextUtils.equals treats two nulls as equal, so a missing id on both sides counts as
        // unchanged and nothing is saved.
        boolean change = !TextUtils.equals(cacheClientId, newClientId);
        if (change) {
            DataManager.getInstance().saveTempUnSigned("pushClientId", newClientId);
        }
        return change;
    }

    /**
     * activity管理栈列队
     **/
    private LinkedList<Activity> cacheActivities = new LinkedList<>();

    /**
     * 将传入的activity加入到统一管理list中; an activity the lifecycle callbacks have already added
     * is kept once.
     *
     * @param instance
     */
    public void addActivity(Activity instance) {
        if (!cacheActivities.contains(instance)) {
            cacheActivities.add(instance);
        }
    }

    /**
     * 将传入的activity从统一管理list中移除
     *
     * @param instance
     */
    private void removeActivity(Activity instance) {
        cacheActivities.remove(instance);
    }

    /**
     * 获取当前缓存的activity数
     * @return
     */
    public int getActivitiesSize() {
        return cacheActivities.size();
    }

    /**
     * 关闭所有缓存的activity
     */
    public void activityFinish(){

        // Iterates over a copy because finish may trigger onActivityDestroyed, which removes from
        // cacheActivities during the loop.
        LinkedList<Activity> currentActivities = new LinkedList<>();
        currentActivities.addAll(cacheActivities);
        // Finishes newest first, the reverse of creation order.
        Iterator<Activity> itor = currentActivities.descendingIterator();
        while (itor.hasNext()) {
            Activity activity = itor.next();
            activity.finish();
        }
        cacheActivities.clear();

    }

    private Activity topActivity;

    public Activity getTopActivity() {
        return topActivity;
    }

    private boolean isToMyQuavavo = false;

    /**
     * @return the isToMyQuavavo
     */
    public boolean isToMyQuavavo() {
        return isToMyQuavavo;
    }

    /**
     * @param isToMyQuavavo the isToMyQuavavo to set
     */
    public void setToMyQuavavo(boolean isToMyQuavavo) {
        this.isToMyQuavavo = isToMyQuavavo;
    }
}
