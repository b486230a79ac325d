/*
 * Reads device facts from the application context's DisplayMetrics, the network interfaces, secure
 * settings and the telephony service. Where a value is missing it returns "" rather than null. The
 * unit helpers pass straight through to ScreenUtils2.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;

/** The device facts that the H5 pages ask for: screen size, Wi-Fi MAC, Android id and operator. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static Point getScreenSize() {
        // Width and height come from the app's DisplayMetrics, so they follow the current
        // orientation.
        DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The hardware address of the Wi-Fi interface, as aa:bb:..., or "" when there is none. */
    public static String getMac() {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = network.getHardwareAddress();
                // Only the interface named wlan0 counts, and the first one with a hardware address
                // is returned.
                if (!"wlan0".equalsIgnoreCase(network.getName()) || address == null) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    // %02x prints a byte's unsigned value as two hex digits: the bytes 0x02 and -1
                    // give "02:ff".
                    mac.append(String.format("%02x", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return "";
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "", as in the other getters here.
        return id == null ? "" : id;
    }

    /** The name of the mobile network operator, or "" without a SIM. */
    public static String getOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service or no operator name, the result is "".
        return manager == null || manager.getNetworkOperatorName() == null ? "" : manager.getNetworkOperatorName();
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2sp(float px) {
        // Delegates to ScreenUtils2, which rounds to the nearest whole sp.
        return ScreenUtils2.px2sp(px);
    }

    public static int px2dp(int px) {
        // Resolves to ScreenUtils2.px2dp(int), which divides by density and rounds.
        return ScreenUtils2.px2dp(px);
    }
}
