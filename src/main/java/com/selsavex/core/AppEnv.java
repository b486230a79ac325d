package com.selsavex.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selsavex.core.log.AppLogger;
import com.selsavex.core.network.cookie.PersistentCookieStore;

/**
 * Static holder for application-wide state; init must run before getInstance, or getInstance
 * throws.
 */
public abstract class AppEnv {
    private static Application application;
    private static AppEnv instance;
    private static Context context;
    private static PersistentCookieStore cookieStore;
    private static String packageName;
    private static String versionPrefix;
    private static int versionCode;
    private static String buildNumber;

    public static AppEnv getInstance() {
        if (instance == null) {
            throw new RuntimeException("No initialization!");
        }
        return instance;
    }

    /**
     * Call once from Application startup; each call replaces every field and builds a new cookie
     * store.
     */
    public static void init(Application app, AppEnv env) {
        context = app.getApplicationContext();
        application = app;
        instance = env;
        cookieStore = new PersistentCookieStore(context);
        packageName = application.getPackageName();
        loadVersionInfo(application);
    }

    private static void loadVersionInfo(Context context) {

        String versionName;

        try {
            // Runs inside init after packageName is assigned, so the field it reads here is
            // already set.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.warn("Ext", "initVersionCodeAndName");
            versionName = "";
        }

        String version = versionName;
        // A versionName with no '.' makes lastIndexOf return -1 and substring throw; this includes
        // the empty name set when the package lookup fails. For "3.2.1" this gives prefix "3.2"
        // and build "1".
        versionPrefix = version.substring(0, version.lastIndexOf('.'));
        buildNumber = version.substring(version.lastIndexOf('.') + 1, version.length());

    }
    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public boolean isNetworkConnected() {
        // Reads the static context, so calling this before init throws NullPointerException.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

        // A missing active network counts as not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public PersistentCookieStore getCookieStore() {
        return cookieStore;
    }
}
