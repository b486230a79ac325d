/*
 * Process-wide mutable flags and values kept in static fields; only the new-order flag is
 * volatile, so other threads see its writes promptly.
 */
package com.quavavo.o2o.common;

public class Constants {
    public static String SESSION = "";
    public static boolean RELOADING = false;
    public static StringBuffer SAVED_PARAM = null;
    public static boolean doLocation = true;
    public static boolean isSwitchWifiMode = true;
    /** 用于记录当前 Fragment **/
    public static int currentTab = 0;
    /** 是否接收推送消息的标志 **/
    public static String PUSH_NOTIFICATION = "push.notification";

    public static class ORDER {
        /** 是否有新的订单提醒 **/
        public volatile static boolean isNewOrder = false;
    }
}
