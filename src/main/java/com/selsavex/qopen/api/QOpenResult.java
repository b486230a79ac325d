/*
 * Mutable record of one QOpen call. It holds the parsed result or list, the business status, the
 * raw reply, timing, the URL and any exception.
 */
package com.selsavex.qopen.api;

import java.util.List;

import org.json.JSONObject;

/**
 * The outcome of one QOpen call: transport status, the parsed result (or list) and the raw reply.
 */
public class QOpenResult<T> {
    public T result;
    public List<T> resultArray;
    public long timestamp;
    /**
     * Starts at -105, which is neither 0 nor 200, so success is false until a response code is
     * stored.
     */
    public int responseCode = -105;
    public String responseDescription;
    public String encryptMethod;
    public String signMethod;
    public BusinessResult businessResult;
    public String rawResponse;
    public JSONObject rawJsonObject;
    public long startTime;
    public long endTime;
    public String url;
    public Throwable throwable;

    public boolean success() {
        return responseCode == 0 || responseCode == 200;
    }
}
