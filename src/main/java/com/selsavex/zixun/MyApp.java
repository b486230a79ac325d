package com.selsavex.zixun;

import android.content.Context;

import com.quavavo.o2o.CrashApplication;
import com.selsavex.zixun.db.DbManager;

/**
 * The application: CrashApplication's set-up, then the current generation's stores (session and
 * settings, request configuration, local database). MyApp.getInstance() and
 * CrashApplication.getInstance() are the same object.
 */
public class MyApp extends CrashApplication {

    private static MyApp instance;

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
    }
}
