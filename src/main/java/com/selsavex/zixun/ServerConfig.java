/*
 * Gathers the values sent with every request: the API base address passed through Backend.url, the
 * package name and version from the package manager, and the channel, device, client, IP, city,
 * user and session values read from UserManager. One shared instance exists. init must run with a
 * context before the package name and version are anything but empty strings, while the
 * UserManager-backed getters work without it. The client id is kept in memory once UserManager
 * yields one, and setClientId replaces it.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.pm.PackageManager;

import backend.Backend;

/**
 * What the app tells its servers about itself on every request: where the API is, which app,
 * version and channel sends, which device and push client, and whose session it is.
 */
public final class ServerConfig {

    /** The zixun API's own address; the o2o.backend setting (see {@link Backend}) replaces its host. */
    private static final String BASE_URL = "https://zxtt.selsavex.com/";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ServerConfig INSTANCE = new ServerConfig();

    /**
     * Null until init runs; the package-based getters check it and fall back to an empty string.
     */
    private Context context;
    private String clientId;

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /** Called once at application start with the application context. */
    public void init(Context context) {
        // Keeps the application context rather than the caller's, so this app-wide singleton does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public String getBaseUrl() {
        return Backend.url(BASE_URL);
    }

    public String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public String getAppVersion() {
        if (context == null) {
            return "";
        }
        try {
            // Flag 0 asks for no extra package details; a package without a versionName yields an
            // empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppKey() {
        // The app key is the package name itself, so it is empty before init too.
        return getPackageName();
    }

    public String getChannelCode() {
        return UserManager.getData("channel");
    }

    public String getChannelName() {
        // Reads the same stored value as getChannelCode.
        return UserManager.getData("channel");
    }

    public String getDeviceId() {
        return UserManager.getDeviceId();
    }

    public String getClientId() {
        // A null cache, whether never filled or cleared by setClientId(null), makes this call ask
        // UserManager. A null answer is not kept, so each call retries until one comes.
        if (clientId == null) {
            clientId = UserManager.getClientId();
        }
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientIp() {
        return UserManager.getData("client_ip");
    }

    public String getLocation() {
        return UserManager.getCityPinyin();
    }

    /** The signed-in user's id, sent as quavavo-id. */
    public String getQuavavoId() {
        return UserManager.getUserId();
    }

    public String getSessionId() {
        return UserManager.getSessionId();
    }
}
