/*
 * Thin wrappers over NetUtil for the connectivity check and the device's local IP address.
 */
package com.quavavo.o2o.util;

import android.content.Context;

import com.quavavo.o2o.common.util.NetUtil;

public class HttpUtil {

    public static boolean isNetworkConnected(Context context) {
        return NetUtil.checkNet(context);
    }

    /** The device's own IP address on its current network. */
    public static String readIp(Context context) {
        // The context argument is not used.
        return NetUtil.getLocalIpAddress();
    }
}
