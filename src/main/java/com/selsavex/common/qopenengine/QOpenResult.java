/*
 * Outcome of one engine call, success or failure, that QPIEngine fills from the parsed envelope or
 * from an error and hands to a ResultCallback. Envelope fields (code, description, timestamp, auth
 * info, captcha) sit beside the decoded payload, the raw text and JSON, the request's url, method
 * and body, and the start and end times.
 */
package com.selsavex.common.qopenengine;

import java.util.List;

import org.json.JSONObject;

public class QOpenResult<T> {
    /**
     * Holds a single parsed object. For list requests resultArray is filled instead, and on
     * failure both stay null.
     */
    public T result;
    public List<T> resultArray;
    public long timestamp;
    /**
     * Defaults to -105, the code toErrorResult gives an unknown error, so a result nobody filled
     * never reads as success.
     */
    public int responseCode = -105;
    public String responseDescription;

    public AppInfo authInfo;
    public String encryptMethod;
    public String signMethod;

    public BusinessResult businessResult;
    public String rawResponse;
    /**
     * For encrypted replies, the msg_encrypted entry of this object is replaced by the decrypted
     * JSON.
     */
    public JSONObject rawJsonObject;
    public long startTime;
    public long endTime;

    public String url;
    public String method;
    public String data;

    public Throwable throwable;
    public Captcha captcha;

    /**
     * Tests only the envelope code; the payload's own status is in businessResult.
     */
    public boolean isSuccess() {
        return responseCode == 0 || responseCode == 200;
    }

    public boolean success() {
        return isSuccess();
    }

    /** Milliseconds the request took. */
    public long cost() {
        // Zero or close to it for results built by checkSignInfo, which never sends a request.
        return endTime - startTime;
    }

    @Override
    public String toString() {
        return "QOpenResult{" +
                "result=" + result +
                ", resultArray=" + resultArray +
                ", timestamp=" + timestamp +
                ", responseCode=" + responseCode +
                ", responseDescription='" + responseDescription + '\'' +
                ", encryptMethod='" + encryptMethod + '\'' +
                ", signMethod='" + signMethod + '\'' +
                ", businessResult=" + businessResult +
                ", rawResponse='" + rawResponse + '\'' +
                ", rawJsonObject=" + rawJsonObject +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", url='" + url + '\'' +
                ", data='" + data + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
