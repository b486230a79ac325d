package com.selsavex.zixun;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application for code that has no context of its own; the Application
 * registers itself with init when it is created.
 */
public class AppHolder {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }
}
