package com.selsavex.zixun;

import android.content.Context;

import com.quavavo.o2o.CrashApplication;
import com.selsavex.zixun.db.DbManager;
import com.selsavex.zixun.util.ChannelUtils;

/**
 * The application: CrashApplication's set-up, then the current generation's stores (session and
 * settings, request configuration, local database). MyApp.getInstance() and
 * CrashApplication.getInstance() are the same object.
 */
public class MyApp extends CrashApplication {

    private static MyApp instance;

    private Tracker tracker = Tracker.LOG;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        DataManage.init(this);
        ServerConfig.getInstance().init(this);
        DbManager.init(this);
        ChannelUtils.init(this);
    }

    /** Where user actions are reported. */
    public Tracker getTracker() {
        return tracker;
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    /** An activity of the app is on screen (started and not stopped). */
    public boolean isAppInForeground() {
        return getTopActivity() != null;
    }

    public boolean isAppInBackground() {
        return !isAppInForeground();
    }

    /** The id the servers know this app by. */
    public static String getAppId() {
        return instance.getPackageName();
    }
}
