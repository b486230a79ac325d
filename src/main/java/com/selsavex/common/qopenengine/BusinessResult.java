/*
 * Business-level status carried inside a response payload, separate from the envelope's
 * response_code. QPIEngine starts from a default instance and then replaces it with one parsed
 * from the payload. A payload that fails to parse therefore keeps statusCode 0 and counts as
 * success.
 */
package com.selsavex.common.qopenengine;

import com.alibaba.fastjson.annotation.JSONField;

public class BusinessResult {
    @JSONField(name = "statusCode")
    public int statusCode = 0;
    @JSONField(name = "cache")
    public boolean cache;
    @JSONField(name = "msg")
    public String msg;
    @JSONField(name = "costTime")
    public int costTime;

    /**
     * Both 0 and 200 count as success, matching QOpenResult.isSuccess.
     */
    public boolean isSuccess() {
        return statusCode == 0 || statusCode == 200;
    }

    public boolean success() {
        return isSuccess();
    }

    @Override
    public String toString() {
        return "BusinessResult{" +
                "statusCode=" + statusCode +
                ", cache=" + cache +
                ", msg='" + msg + '\'' +
                ", costTime=" + costTime +
                '}';
    }
}
