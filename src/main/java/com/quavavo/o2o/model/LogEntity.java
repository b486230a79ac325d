package com.quavavo.o2o.model;

import android.os.Build;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "logs", version = 2)
public class LogEntity implements Serializable {

    public static final String TYPE_CRASH = "CRASH";
    public static final String TYPE_WX_PAY = "WX_PAY";
    public static final String TYPE_LOAD_URL = "LOAD_URL";
    public static final String TYPE_API_REQUEST = "API_REQUEST";

    private static final long serialVersionUID = 1l;

    /**
     * nanoTime is a relative counter, not a wall-clock time. It serves only as a unique key and
     * cannot be compared across device reboots.
     */
    @Column(name = "_id", primaryKey = true, uniqueIndex = true)
    public long _id = System.nanoTime();

    @Column(name = "type")
    public String type;

    @Column(name = "url")
    public String url;

    @Column(name = "startTime")
    public Date startTime;

    @Column(name = "endTime")
    public Date endTime;

    @Column(name = "timeSpan")
    public long timeSpan;

    @Column(name = "networkType")
    public String networkType;

    /**
     * Captured at construction from the running OS, for example "Android 23".
     */
    @Column(name = "device")
    public String device = "Android " + Build.VERSION.SDK_INT;

    @Column(name = "channel")
    public String channel;

    @Column(name = "appVersion")
    public String appVersion;

    @Column(name = "result")
    public String result;

    @Column(name = "businessResult")
    public String businessResult;

    @Column(name = "businessMessage")
    public String businessMessage;

    @Column(name = "send_status")
    public int sendStatus;

    @Column(defaultValue = "", name = "deviceId")
    public String deviceId;

    @Column(name = "description")
    public String description;

    public String product;

}
