/*
 * Static shortcuts: login state and the bottom-tip flag come from DataManage, and the operator
 * name comes from the application's telephony service.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Small questions about this device and its user that the home screens ask. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isLoggedIn() {
        return DataManage.isLogin();
    }

    /** The home screen's bottom tip stays closed once the user closed it. */
    public static void setBottomTipDismissed(boolean dismissed) {
        // This writes DataManage's login-tip flag, so this tip and the login tip share one stored
        // value.
        DataManage.setLoginTipClosed(dismissed);
    }

    /** The mobile network's operator name, or null without a SIM. */
    public static String getOperatorName() {
        TelephonyManager manager = (TelephonyManager) MyApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The null check covers a device that has no telephony service.
        return manager == null ? null : manager.getNetworkOperatorName();
    }
}
