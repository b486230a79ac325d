/*
 * Holds one app-wide RNManager, whose getHelper asks ReactHostHolder for the host on every call,
 * passing it the MyApp instance.
 */
package com.selsavex.zixun;

import com.quavavo.o2o.react.ReactHostHolder;

/**
 * The app's React Native pages share one host: the helper the RN fragments start their pages on.
 */
public class RNManager {

    private static final RNManager INSTANCE = new RNManager();

    public static RNManager getInstance() {
        return INSTANCE;
    }

    public ReactHostHolder getHelper() {
        return ReactHostHolder.getInstance(MyApp.getInstance());
    }
}
