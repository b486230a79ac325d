package com.selsavex.zixun.model;

import android.os.Build;
import android.support.annotation.Keep;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * Keep stops shrinking from renaming these fields, which the ORM maps to the logs table by column
 * name.
 */
@Keep
@Table(name = "logs", version = 2)
public class LogEntity implements Serializable {


    /**
     * 异常
     */
    public static final String TYPE_CRASH = "CRASH";
    /**
     * API
     */
    public static final String TYPE_API_REQUEST = "API_REQUEST";


    /**
     * URL
     */
    public static final String TYPE_LOAD_URL = "LOAD_URL";


    /**
     * 微信支付
     */
    public static final String TYPE_WX_PAY = "WX_PAY";

    /**
     * Fixed at 1 so serialized copies stay readable until the field layout changes.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "_id", primaryKey = true, uniqueIndex = true)
    public long _id = System.nanoTime();

    @Column(name = "appVersion")
    public String appVersion;

    @Column(name = "channel")
    public String channel;

    @Column(name = "type")
    public String type;


    @Column(defaultValue = "", name = "deviceId")
    public String deviceId;

    @Column(name = "device")
    public String device = "Android " + Build.VERSION.SDK_INT;

    @Column(name = "url")
    public String url;

    @Column(name = "result")
    public String result;


    @Column(name = "timeSpan")
    public long timeSpan;

    @Column(name = "startTime")
    public Date startTime;

    @Column(name = "endTime")
    public Date endTime;

    @Column(name = "networkType")
    public String networkType;

    @Column(name = "businessMessage")
    public String businessMessage;

    @Column(name = "businessResult")
    public String businessResult;

    @Column(name = "description")
    public String description;

    @Column(name = "send_status")
    public int sendStatus;

    /**
     * Has no Column annotation, so it is never stored in the logs table.
     */
    public String product;

}
