/*
 * A static pass-through: getChannel returns whatever ChannelUtils.getChannel gives, with no
 * caching or default.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.util.ChannelUtils;

/**
 * The channel (store) this build was published through, as the servers take it.
 */
public final class AppChannelUtils {
    private AppChannelUtils() {
    }

    public static String getChannel() {
        return ChannelUtils.getChannel();
    }
}
