/*
 * fastjson-mapped status of a business reply; success accepts a statusCode of 0 or 200.
 */
package com.selsavex.qopen.api;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The status the business service put in its reply.
 */
public class BusinessResult {
    @JSONField(name = "statusCode")
    public int statusCode = 0;
    @JSONField(name = "msg")
    public String msg;

    /**
     * A reply without a statusCode keeps the default 0 and therefore counts as success.
     */
    public boolean success() {
        return statusCode == 0 || statusCode == 200;
    }
}
