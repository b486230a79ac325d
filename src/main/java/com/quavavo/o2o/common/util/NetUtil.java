/*
 * Answers questions about the device's network through ConnectivityManager, WifiManager and the
 * Java network interfaces. It tells whether a connection is up, whether Wi-Fi is connected, the
 * Wi-Fi MAC address, a local IP address, and a short text naming the network type. Each method
 * reads the current state afresh and nothing is cached between calls, so results can change from
 * one call to the next.
 */
package com.quavavo.o2o.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.quavavo.o2o.common.log.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetUtil {
    /**
     * check whether there is a connected network
     */
    public static boolean checkNet(Context context) {
        boolean flag = false;
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cwjManager != null) {
                NetworkInfo network = cwjManager.getActiveNetworkInfo();
                // Both the connected flag and the CONNECTED state must hold. No active network, a
                // missing service or any exception gives false.
                if (network != null && network.isConnected() && network.getState() == NetworkInfo.State.CONNECTED) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            System.out.println("Check network error !");
        }

        return flag;
    }


    /**
     * 直接判断当前network是否是wifi连接状态
     */
    public static boolean isWifi(Context mContext) {
        @SuppressWarnings("static-access")
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for the Wi-Fi network info rather than the active network, so it reports whether
        // Wi-Fi is connected even when another network is the active one.
        NetworkInfo mWifi = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi.isConnected();
    }


    /**
     * get local device MAC address
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The address comes from WifiManager's current connection info, so it is the Wi-Fi
        // interface's address as the platform reports it.
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }


    /**
     * get local device IP address
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                // Walks every interface and its addresses in enumeration order and returns the
                // first address that is not loopback, which may be IPv4 or IPv6. It returns null
                // when none is found or when listing the interfaces fails.
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("NetUtil", ex.toString());
        }
        return null;
    }

    /**
     * get current network type
     *
     * @param mContext
     * @return return "None" when there is no netowrk connected.
     * other an informative information of mobile/wifi and its specific network type
     */
    public static String getNetworkType(Context mContext) {

        ConnectivityManager mConnectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        if (info == null) {
            return "None";
        }
        // Both parts start as "unknown", so an unlisted type or subtype still yields readable
        // text.
        String mobile = "unknown", subtype = "unknown";
        int networkType = info.getType();
        // The subtype is read for every connection but is used only by the kinds that reach the
        // second switch.
        int subnetworkType = info.getSubtype();
        // Bluetooth, Ethernet and Wi-Fi return a single word at once. The mobile kinds, dummy and
        // WiMAX only set the first half and go on to the subtype.
        switch (networkType) {
            case ConnectivityManager.TYPE_BLUETOOTH:
                return "bluetooth";
            case ConnectivityManager.TYPE_DUMMY:
                mobile = "dummy";
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                mobile = "mobile";
                break;
            case ConnectivityManager.TYPE_MOBILE_DUN:
                mobile = "mobile-dun";
                break;
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                mobile = "mobile-hipri";
                break;
            case ConnectivityManager.TYPE_MOBILE_MMS:
                mobile = "mobile-mms";
                break;
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                mobile = "mobile-supl";
                break;
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_WIMAX:
                mobile = "wimax";
                break;
            default:
                break;
        }
        // The subtype names the radio technology. For example, a mobile connection on LTE gives
        // "mobile/LTE", while WiMAX with an unlisted subtype gives "wimax/unknown".
        switch (subnetworkType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                subtype = "1xRTT";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                subtype = "CDMA";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                subtype = "EDGE";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                subtype = "eHRPD";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                subtype = "EVDO 0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                subtype = "EVDO A";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                subtype = "EVDO B";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                subtype = "GPRS";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                subtype = "HSDPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                subtype = "HSPA";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                subtype = "HSPA+";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                subtype = "HSUPA";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                subtype = "iDen";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                subtype = "LTE";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                subtype = "UMTS";
                break;
            default:
                break;
        }
        // Results that reach this line always have two halves around a slash, e.g.
        // "unknown/unknown" for an unlisted type with an unlisted subtype.
        return (mobile + "/" + subtype);

    }

}
