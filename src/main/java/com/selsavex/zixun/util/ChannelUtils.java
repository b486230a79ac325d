package com.selsavex.zixun.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {
    private static ChannelUtils instance;
    private Context appContext;

    public ChannelUtils(Context context) {
        appContext = context;
    }

    /**
     * Keeps only the first context passed; later calls are ignored.
     */
    public static void init(Context context) {
        if (null == instance) {
            instance = new ChannelUtils(context);
        }
    }

    @SuppressWarnings({"PMD.AvoidReassigningParameters", "PMD.ConditionalsShouldBracedCheck"})
    public static String getChannelName() {
        if (null == instance) {

            throw new IllegalStateException(
                    "Please initialize the JiaChannel through init method");
        }

        // An empty or missing value falls back to "develop".
        String appchannelName = WalleChannelReader.get(instance.appContext, "channelName");
        if (null == appchannelName || TextUtils.isEmpty(appchannelName)) {
            appchannelName = "develop";
        }
        return appchannelName;
    }

    @SuppressWarnings({"PMD.AvoidReassigningParameters", "PMD.ConditionalsShouldBracedCheck"})
    public static String getChannel() {
        if (null == instance) {

            throw new IllegalStateException(
                    "Please initialize the JiaChannel through init method");
        }

        String appchannel = WalleChannelReader.get(instance.appContext, "channel");
        if (null == appchannel || TextUtils.isEmpty(appchannel)) {
            appchannel = "develop";
        } else {
            // Keeps only the part before the first underscore, e.g. "store_v2" becomes "store".
            if(appchannel.contains("_")){
                appchannel = appchannel.substring(0,appchannel.indexOf("_"));
            }
        }
        return appchannel;
    }
}
