package com.quavavo.o2o;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.selsavex.common.qopenengine.IOUtil;
import com.quavavo.o2o.boot.BootBackTask;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.SmartLoader;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.FileLogWriter;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.remoteconfig.RemoteConfigManager;
import com.quavavo.o2o.common.remoteconfig.RemoteShareManager;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.common.util.Version;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.index.message.HomeMsgSetting;
import com.quavavo.o2o.init.CheckNavTask;
import com.quavavo.o2o.init.CheckSaltTask;
import com.quavavo.o2o.init.XNInitTask;
import com.quavavo.o2o.model.SplashEntity;
import com.quavavo.o2o.optional.Laboratory;
import com.quavavo.o2o.plugin.Plugins;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.skin.NavManager;
import com.quavavo.o2o.track.MTrackTask;
import com.quavavo.o2o.tuangou.CheckTuanGouTask;
import com.quavavo.o2o.ui.common.webview.LocalResourceProvider;
import com.quavavo.o2o.ui.imgs.TuKu.bgtask.InitTuKuAdTask;
import com.quavavo.o2o.util.db.QuavavoDBHelper;
import com.quavavo.o2o.util.permission.PermissionDialog;
import com.quavavo.o2o.util.permission.PermissionUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 项目的启动页，显示几秒
 */

public class MainActivity extends HeadActivity {
    private static final String TAG = "MainActivity";
    public static boolean IsStart = false;
    public static int notNetdialogNum = 0;
    public static boolean isNotNet = false;
    /** Set once the home screen has offered to switch to the located city. */
    public static boolean locationPromptShown = false;
    /**
     * Guards loadState; the background init waits on this monitor and loadSplash wakes it on every
     * exit path that sets loadState.
     */
    private final Object syncObj = new Object();
    private AtomicBoolean loadState = new AtomicBoolean(false);
    private AtomicBoolean initDone = new AtomicBoolean(false);
    private AtomicBoolean initStarted = new AtomicBoolean(false);
    private ImageView imageView;//广告启动页
    private View skip_button;//跳过广告
    private SplashEntity splashEntity;
    private Handler mHandler = new Handler();
    private boolean quickStart = false;
    private String scene = null;
    private long startTime = 0;
    private Class<? extends Activity> mainActivity = FragActivity.class;
    /**
     * Runs once the splash delay ends. If tags exist and were not uploaded, a BootBackTask gets
     * them; then the main screen opens and the splash closes.
     */
    private Runnable enterFirstActivityTask = new Runnable() {
        @Override
        public void run() {
            if (!"true".equals(Settings.read("user_upload"))) {
                if (!TextUtils.isEmpty(Settings.read("user_tags"))) {
                    Bundle bundle = new Bundle();
                    String tags = Settings.read("user_tags");
                    bundle.putString("tags", tags);
                    BackgroundTaskService.scheduleTask(activity, BootBackTask.class, bundle);
                } else {
                    if (!("2.8.4".equals(Settings.read("old_version")))) {
                        mainActivity = BootActivity.class;
                    }
                }
            }
            startFragActivity();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FragActivity.isCreated) {
            parseQuickStartScene();
            if (quickStart) {
                quickStartFragActivity();
            }
            finish();
        } else {
            startTime = System.currentTimeMillis();
            setContentView(R.layout.main);
            Log.LogLevel = 6;
            Log.addWriter(new FileLogWriter(DataManager.getInstance().getmLogDir(), "plain", "error"));
            IsStart = true;
            skip_button = findViewById(R.id.skip_button);
            skip_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.trackUserAction("SPLASH_2_SKIP");
                    Log.d(TAG, "skin dynamic splash");
                    Log.d(TAG, "skip start            :" + SystemClock.currentThreadTimeMillis());
                    startFragActivity();
                    mHandler.removeCallbacks(enterFirstActivityTask);
                    finish();
                }
            });

            imageView = (ImageView) findViewById(R.id.secSplash);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.trackUserAction("SPLASH_2_CLICK");
                    String splashLink = splashEntity.getUrl();
                    if (!(loadState.get() && !TextUtils.isEmpty(splashLink) && !"http://".equals(splashLink))) {
                        return;
                    }
                    Intent in = new Intent(MainActivity.this, mainActivity);
                    PendingIntent pi = PendingIntent.getActivity(MainActivity.this, 0, in, 0);
                    // Pending callbacks are cancelled only when handUri accepts the link;
                    // otherwise the timed entry still fires.
                    if (HandleUtil.handUri(MainActivity.this, splashLink, null, pi)) {
                        mHandler.removeCallbacks(enterFirstActivityTask);
                        finish();
                    }
                }
            });

            Tracker.init(getApplicationContext());
            Tracker.onPageCreate(this);
            Settings.init(getApplicationContext());
        }
    }

    private void initSplash() {
        Log.w(TAG, "start init splash");
        // Either path ends in loadSplash; the listener removes itself so a later config reload
        // does not run it again.
        if (RemoteConfigManager.isRemoteConfigLoaded()) {
            Log.w(TAG, "rcm already loaded");
            String json = RemoteConfigManager.getConfig("splash");
            loadSplash(json);
            BackgroundTaskService.scheduleTask(this, MTrackTask.class, null);
        } else {
            Log.w(TAG, "rcm load from net");
            RemoteConfigManager.addListener(new RemoteConfigManager.ConfigLoadListener() {
                @Override
                public void onRemoteConfigLoaded() {
                    String json = RemoteConfigManager.getConfig("splash");
                    loadSplash(json);
                    BackgroundTaskService.scheduleTask(MainActivity.this, MTrackTask.class, null);
                    RemoteConfigManager.removeListener(this);
                }
            });

            RemoteConfigManager.startAppConfigTask(this);
            RemoteShareManager.startAppConfigTask(this);
        }
    }

    /**
     * Tries the remote json, then the saved copy, then the bundled asset. Every early exit still
     * sets loadState and notifies, so the waiting init thread is not held for the full 2500 ms.
     */
    public void loadSplash(String jsonTmp) {
        Log.w(TAG, "load splash");
        String json = jsonTmp;
        if (TextUtils.isEmpty(json)) {
            android.util.Log.d(TAG, "loadSplash() called with Settings.read: splashJson = [" + json + "]");
            json = Settings.read("com.quavavo.o2o:key_splash_json", null);
        }
        if (TextUtils.isEmpty(json)) {
            BufferedReader in = null;
            try {
                InputStream is = activity.getResources().getAssets().open("quavavo/splash.json");
                in = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
                json = sb.toString();
                android.util.Log.d(TAG, "loadSplash() called with assets/splash.json: splashJson = [" + json + "]");
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                IOUtil.safeClose(in);
            }
        }

        try {
            // Bad json counts as "loaded with no image" so startup goes on.
            splashEntity = JSON.parseObject(json, SplashEntity.class);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            synchronized (syncObj) {
                Log.w(TAG, "set load state");
                loadState.set(true);
                syncObj.notifyAll();
            }
            return;
        }

        if (SplashEntity.isEmpty(splashEntity)) {
            synchronized (syncObj) {
                Log.w(TAG, "set load state");
                loadState.set(true);
                syncObj.notifyAll();
            }
            return;
        }

        // Saved only after it parses to a non-empty entity, so a later empty remote config can
        // fall back to it.
        Settings.save("com.quavavo.o2o:key_splash_json", json);

        // A display time of zero or less means no image is shown.
        if (splashEntity.getTimes() <= 0) {
            synchronized (syncObj) {
                Log.w(TAG, "set load state");
                loadState.set(true);
                syncObj.notifyAll();
            }
            return;
        }

        if (splashEntity.isLocalImgUrl()) {
            try {
                // The name is resolved by reflection on R.drawable; an unknown name throws and is
                // only logged, so loadState stays unset and the init thread waits the full 2500
                // ms.
                Field f = R.drawable.class.getField(splashEntity.getPic_url());
                final int res = f.getInt(f);
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), res);
                // The bitmap only checks that the resource decodes; the view loads it again by id,
                // so it is recycled straight after.
                if (bitmap != null && bitmap.getByteCount() > 0) {
                    Log.w(TAG, "set local image");
                    // Once init has finished the delay is already fixed, so the image is no longer
                    // shown.
                    if (!initDone.get()) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageResource(res);
                                imageView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    synchronized (syncObj) {
                        Log.w(TAG, "set load state");
                        loadState.set(true);
                        syncObj.notifyAll();
                    }
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        } else {
            Log.w(TAG, "load image from net");
            ImageLoader.loadImage(activity, splashEntity.getPic_url(), imageView, 0, 0,
                    new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onImageLoaded(boolean success, Bitmap bitmap, int from) {
                            Log.w(TAG, "image from net loaded");
                            // loadState is set even on failure; only the visibility shows whether
                            // the image is there.
                            if (success && bitmap != null) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                            synchronized (syncObj) {
                                Log.w(TAG, "set load state");
                                loadState.set(true);
                                syncObj.notifyAll();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkSDPermission();
    }

    private void checkSDPermission() {
        PermissionUtils.OnPermissionsCallback callback = new PermissionUtils.OnPermissionsCallback() {
            @Override
            public void onRequestPermissionsResult(boolean allSuccess, String[] permissions, int[] grantResults, boolean[] showRequestRationale) {
                if (allSuccess) {
                    if (initStarted.compareAndSet(false, true)) {
                        initCoreData();
                    }
                } else {
                    // Index 1 is WRITE_EXTERNAL_STORAGE and index 0 READ_PHONE_STATE, matching the
                    // order in the request below.
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        PermissionDialog.openSettingDialog(activity, permissions[1], new PermissionDialog.OnPermissionDialogListener() {
                            @Override
                            public void onClickDismiss(int itemPosition) {
                                // -1 means the dialog closed without a choice; any other choice
                                // closes the app.
                                if (-1 != itemPosition) {
                                    CrashApplication.getInstance().activityFinish();
                                }
                            }
                        });
                    } else {
                        PermissionDialog.openSettingDialog(activity, permissions[0], new PermissionDialog.OnPermissionDialogListener() {
                            @Override
                            public void onClickDismiss(int itemPosition) {
                                if (-1 != itemPosition) {
                                    CrashApplication.getInstance().activityFinish();
                                }
                            }
                        });
                    }
                }
            }
        };
        PermissionUtils.requestPermissions(activity, callback, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * 初始化依赖的数据
     */
    public void initCoreData() {
        // Runs on a worker thread and blocks it, not the UI, while waiting for the splash.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                QOPENService.init(getApplicationContext());
                QPIManager.init();
                DipUtil.init(getApplicationContext());
                // Started early so its image load overlaps the remaining init.
                initSplash();

                QuavavoDBHelper.init(getApplicationContext());

                //Toast 初始化
                Toaster.init(CrashApplication.getInstance(), getApplicationContext());

                // make sure SmartLoader init after QOpenService and dataManager
                SmartLoader.initLoader(getFilesDir().getAbsoluteFile());

                //initFile存储地 缓存地
                ImageLoader.initLoader(DataManager.getInstance().getmImageDir(), false);

                //reLogin 判算session是否超时
                checkSessionIsExpired();

                //推送默认设置
                HomeMsgSetting.defaultGetuiSet(activity);

                BackgroundTaskService.scheduleTask(getActivity(), CheckSaltTask.class, null);

                //预载入团购数据
                BackgroundTaskService.scheduleTask(getApplicationContext(), CheckTuanGouTask.class, null);

                NavManager.getInstance().init(getApplicationContext());

                //必须在NavManager.getInstance().init()之后执行，确保数据已经加载
                BackgroundTaskService.scheduleTask(getApplicationContext(), CheckNavTask.class, null);

                BackgroundTaskService.scheduleTask(getApplicationContext(), XNInitTask.class, null);

                //提前加载图库广告
                BackgroundTaskService.scheduleTask(getApplicationContext(), InitTuKuAdTask.class, null);

                //提前加载插件
                Plugins.init(getApplication());

                syncLocalVersionInfo();

                trackDefaultCityInfo();

                //分析二维码或者跳转单的信息
                parseQuickStartScene();

                checkChannelInfo();

                LocalResourceProvider.init(getApplicationContext());

                String tmp = dataManager.readTempData("is_switch_wifi_mode");
                // A missing value means wifi mode is on.
                Constants.isSwitchWifiMode = TextUtils.isEmpty(tmp) ? true : Boolean.valueOf(tmp);

                // 等待闪屏加载完成，最多2500毫秒
                synchronized (syncObj) {
                    // The wait is skipped if loadSplash already finished. wait releases syncObj so
                    // loadSplash can notify. The timing uses thread CPU time, so the timeout log
                    // is only a rough guess.
                    if (!loadState.get()) {
                        Log.w(TAG, "load state not set,delay 2500");
                        try {
                            long st = SystemClock.currentThreadTimeMillis();
                            syncObj.wait(2500);
                            long sp = SystemClock.currentThreadTimeMillis() - st;
                            if (sp >= 2500) {
                                Log.w(TAG, "delay time out");
                            } else {
                                Log.w(TAG, "wake up by load state set");
                            }
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.getMessage(), e);
                        }
                    } else {
                        Log.w(TAG, "load state already set");
                    }
                }
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                onInitDone();
            }
        }.execute();
    }

    private void checkChannelInfo() {
        Laboratory.setReactHomeEnable(this, false);
    }


    private void syncLocalVersionInfo() {
        //获取上个版本的版本号
        final Version oldVersion = Version.parse(Settings.read("app_version", "2.6.1"));
        //一些情况下，需要在升级时，清理本地缓存的用户信息。
        Version ver262 = Version.parse("2.6.2");
        // Upgrading from a version earlier than 2.6.2 (missing value counts as 2.6.1) clears the
        // stored session.
        if (ver262.compare(oldVersion) > 0) {
            dataManager.clearSessionId();
        }
        //设置新版本号
        Settings.save("app_version", "2.8.4");
        //判断本地是否有上个版本的版本记录
        String currentVersion = Settings.read("old_version");
        // A first launch is any stored old_version other than "2.8.4", including none.
        boolean isFirstLaunch = !"2.8.4".equals(currentVersion);
        if (isFirstLaunch) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.quavavo.o2o.action.new_version_first_start"));
        }
    }


    /**
     * 检测session是否过期
     */
    private void checkSessionIsExpired() {
        //判断登录状态，
        boolean isLogin = DataManager.getInstance().isLogin();
        if (isLogin) {
            //取出最后更新时间
            long lf = Settings.readLong("SESSION_ID_LF", 0);
            Date current = new Date();
            // 2592000000 ms is 30 days after the last session refresh.
            Date fresh = new Date(lf + 2592000000L);
            if (current.after(fresh)) {
                Log.i(TAG, "session id expired.");
                //session 过期 
                QOPENService.setSessionId(null);
            }

        }
    }

    /**
     * 分析智能跳转（二维码/SCHEMA)
     */
    private void parseQuickStartScene() {
        //判断单的类型
        Intent intent = getIntent();
        boolean isViewIntent = Intent.ACTION_VIEW.equals(intent.getAction());
        if (isViewIntent) {
            Uri data = intent.getData();
            if (data != null && "quavavo".equals(data.getScheme())) {
                scene = data.getQueryParameter("scene");
                quickStart = !TextUtils.isEmpty(scene);
            }
        }
    }

    private void trackDefaultCityInfo() {
        // A missing key reads as 1, so the event is tracked once and then the flag is set to 0.
        long isFirstLaunch184 = Settings.readLong("FIRST_2.8.4", 1);
        if (isFirstLaunch184 == 1) {
            Tracker.trackUserAction("default_city_info");
            Settings.saveLong("FIRST_2.8.4", 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        mHandler.removeCallbacks(enterFirstActivityTask);
        super.onBackPressed();
    }

    /**
     * 智能跳转时，直接启动主页面
     */
    private void quickStartFragActivity() {
        Intent intent = new Intent(this, mainActivity);
        //启动后做智能跳转处理
        intent.putExtra("target_scene", scene);
        startActivity(intent);
    }


    /**
     * splash页面可以消失了，跳入应用。
     */
    private void onInitDone() {
        initDone.set(true);
        Log.w(TAG, "init done");

        // Skip or back may have already closed the splash during init.
        if (isFinishing()) {
            Log.w(TAG, "in finishing .");
            return;
        }

        if (quickStart) {
            quickStartFragActivity();
            finish();
            return;
        }

        long splashTime = 2500;

        if (startTime != 0) {
            // Whatever is left of 2500 ms since onCreate; for example, 1800 ms of init leaves 700
            // ms.
            splashTime = 2500 - System.currentTimeMillis() + startTime;
        }

        if (imageView.getVisibility() == View.VISIBLE) {
            Log.w(TAG, "image showing delay" + splashEntity.getTimes() + "s");
            // A visible image replaces the remainder with its own times in seconds, for example 3
            // gives 3000 ms.
            splashTime = splashEntity.getTimes() * 1000;
            skip_button.setVisibility(View.VISIBLE);
        } else {
            Log.w(TAG, "image not show ");
        }

        // Init that ran longer than 2500 ms gives a negative value; it is clamped to enter right
        // away.
        if (splashTime < 0) {
            splashTime = 0;
        }

        mHandler.postDelayed(enterFirstActivityTask, splashTime);
    }


    private void startFragActivity() {
        Intent intent = new Intent();
        // Extras from the launch intent are carried to the main screen.
        intent.putExtras(getIntent());
        intent.setClass(activity, mainActivity);
        activity.startActivity(intent);
    }

}
