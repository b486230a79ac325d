/*
 * A singleton that gives the start-up the installed version name, read anew from the package on
 * every call.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.util.CommonUtils;

/**
 * The installed app's facts the start-up reads: its version name (compared with the one saved at the
 * last start to tell an update).
 */
public final class Ext {

    private static final Ext INSTANCE = new Ext();

    private Ext() {
    }

    public static Ext getsInstance() {
        return INSTANCE;
    }

    /** The installed version name (e.g. "7.9.0"). */
    public String getVersion() {
        return CommonUtils.getVersionName(MyApp.getAppContext());
    }
}
