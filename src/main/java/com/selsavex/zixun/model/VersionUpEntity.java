package com.selsavex.zixun.model;

import android.support.annotation.Keep;

@Keep
public class VersionUpEntity {

    /**
     * A status equal to this string means an update is available.
     */
    public static final String UPDATE_STATUS = "100";

    public String status;

    public String message;

    public String version;

    public String channel_code;

    public String download_url;

    public boolean is_auto_update;
}
