/*
 * Builds a comma-separated user agent from Android plus the OS release, the app name, the fixed
 * version string, the channel and the IMEI. getChannel falls back to "develop" when ChannelUtils
 * returns nothing.
 */
package com.selsavex.zixun.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.util.DeviceUtils;

public class DeviceInfo2 {

    public static String getUserAgent(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("Android").append(Build.VERSION.RELEASE).append(",").append(context.getString(R.string.app_name)).append(",").append("3.1.5").append(",").append(getChannel()).append(",").append(DeviceUtils.getImei(context));
        return builder.toString();
    }

    public static String getChannel() {
        String channel = ChannelUtils.getChannel();
        if(TextUtils.isEmpty(channel)){
            return "develop";
        }
        return channel;
    }


}
