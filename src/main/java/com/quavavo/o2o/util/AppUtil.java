package com.quavavo.o2o.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.selsavex.android.channel.JiaChannel;
import com.quavavo.o2o.R;

public class AppUtil extends com.quavavo.o2o.common.util.AppUtil {
    private static String appChannel;//渠道号
    private static String appChannelName;//渠道名称

    /**
     * Cached after the first non-empty lookup. The channel code is tried first, then the channel
     * name, then "Develop Debug", so the result is never empty.
     */
    public static String getAppChannel(Context context) {
        final String DEF_CHANNEL = "Develop Debug";

        if (!TextUtils.isEmpty(appChannel)) {
            return appChannel;
        }

        appChannel = JiaChannel.getChannelCode(context);

        if (TextUtils.isEmpty(appChannel)) {
            appChannel = JiaChannel.getChannel(context);
        }
        if (TextUtils.isEmpty(appChannel)) {
            appChannel = DEF_CHANNEL;
        }
        return appChannel;
    }

    /** The versionName of the installed app. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppChannelName(Context context) {
        final String DEF_CHANNEL_NAME = "Develop Debug";

        // This is cached apart from appChannel, so it can hold the channel name while
        // getAppChannel holds a code.
        if (TextUtils.isEmpty(appChannelName)) {
            appChannelName = JiaChannel.getChannel(context);
            if (TextUtils.isEmpty(appChannelName)) {
                appChannelName = DEF_CHANNEL_NAME;
            }
        }
        return appChannelName;
    }

    /**
     * Builds a comma-separated line such as "Android9,<app name>,2.8.4,<channel>,<device id>". The
     * version segment is a fixed literal and does not come from the package info.
     */
    public static String getAppInfo(Context context){
        return new StringBuilder()
                .append("Android")
                .append(Build.VERSION.RELEASE)
                .append(",")
                .append(context.getString(R.string.app_name))
                .append(",")
                .append("2.8.4")
                .append(",")
                .append(AppUtil.getAppChannel(context))
                .append(",")
                .append(AppUtil.getDeviceId(context)).toString();
    }


}
