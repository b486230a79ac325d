package com.selsavex.core;

import android.text.TextUtils;

public class PushRegistry {
    private static PushRegistry instance;
    private String module;
    private String pageId;
    private String keyword = "";
    private String source;
    private String from;
    private String target;
    private String trackerType = "other";
    private String scene;
    private String pageType;
    private String platform;
    private String referrer;
    private String referrerName;
    private String channel;
    private String basePath;
    /** The alias pushes are addressed to (the user's city). */
    private String alias;

    private PushRegistry(String module, String channel, String platform) {
        this.module = module;
        this.channel = channel;
        this.platform = platform;
        StringBuilder builder = new StringBuilder();
        builder.append(this.module);
        if(!TextUtils.isEmpty(this.channel)){
            builder.append("/").append(this.channel);
        }
        // Always ends with "/": "mod/chan/" or, with an empty channel, "mod/".
        basePath = builder.append("/").toString();

    }

    /**
     * Each call replaces the shared instance and drops every field set on the previous one.
     */
    public static void init(String module, String channel, String platform) {
        instance = new PushRegistry(module, channel, platform);
    }

    /**
     * Returns null until init has run.
     */
    public static PushRegistry getInstance() {
        return instance;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Setters return the shared instance, not this, so chaining on a copy built before a later
     * init writes to the newer instance.
     */
    public PushRegistry setScene(String scene) {
        this.scene = scene;
        return getInstance();
    }

    public String getSource() {
        return source;
    }

    public PushRegistry setSource(String source) {
        this.source = source;
        return getInstance();
    }

    public String getFrom() {
        return from;
    }

    public PushRegistry setFrom(String from) {
        this.from = from;
        return getInstance();
    }

    public String getTarget() {
        return target;
    }

    public PushRegistry setTarget(String target) {
        this.target = target;
        return getInstance();
    }

    public String getPageType() {
        return pageType;
    }

    public PushRegistry setPageType(String pageType) {
        this.pageType = pageType;
        return getInstance();
    }

    public String getPageId() {
        return pageId;
    }

    public PushRegistry setPageId(String pageId) {
        this.pageId = pageId;
        return getInstance();
    }

    public PushRegistry setKeyword(String keyword) {
        this.keyword = keyword;
        return getInstance();
    }

    public String getKeyword() {
        return this.keyword;
    }

    /**
     * Null or empty input keeps the previous value, which starts as "other".
     */
    public PushRegistry setTrackerType(String type) {
        if (!TextUtils.isEmpty(type)) {
            trackerType = type;
        }
        return getInstance();
    }

    public String getTrackerType() {
        return trackerType;
    }

    public PushRegistry setReferrer(String referrer) {
        this.referrer = referrer;
        return getInstance();
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Never returns null; an unset referrer reads as "".
     */
    public String getReferrer() {
        return referrer == null ? "" : referrer;
    }

    public String getReferrerName() {
        return referrerName;
    }

    /**
     * Null or empty names are ignored, so once set referrerName can't be cleared through this
     * setter.
     */
    public PushRegistry setReferrerName(String name) {
        if (!TextUtils.isEmpty(name)) {
            referrerName = name;
        }
        return getInstance();
    }

    public PushRegistry setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getAlias() {
        return alias;
    }
}
