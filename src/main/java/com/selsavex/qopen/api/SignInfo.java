/*
 * Holds the salt, keys and lifetime returned by the salt call. It judges expiry with a five-second
 * margin and round-trips through a JSON string via toString and parse.
 */
package com.selsavex.qopen.api;

import com.selsavex.common.qopenengine.json.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class SignInfo implements Serializable {
    /**
     * Safety margin in seconds, subtracted from expire_in.
     */
    private static final int NET_DELAY = 5;     // 5秒网络延迟
    /**
     * Lifetime in seconds, counted from startTime, which is in milliseconds.
     */
    public long expire_in;
    public String salt_key;
    public String public_key;
    public String private_key;
    public long startTime = System.currentTimeMillis();

    public boolean isExpire() {
        // Example: expire_in 3600 means expired once 3595000 ms have passed since startTime;
        // expire_in below 5, including the default 0, is always expired.
        return expire_in < NET_DELAY || System.currentTimeMillis() - startTime >= (expire_in - NET_DELAY) * 1000;
    }

    public Date getExpireDate() {
        return new Date(startTime + (expire_in - NET_DELAY) * 1000);
    }

    /**
     * Returns null for anything expired. That includes unparseable input, which leaves expire_in
     * at 0, and JSON without startTime, which puts the start at 0, far in the past.
     */
    public static SignInfo parse(String s) {
        SignInfo signInfo = new SignInfo();
        try {
            JSONObject jsonObject = new JSONObject(s);
            signInfo.startTime = jsonObject.optLong("startTime", 0);
            signInfo.expire_in = jsonObject.optLong("expire_in", 0);
            signInfo.salt_key = jsonObject.optString("salt_key", "");
            signInfo.public_key = jsonObject.optString("public_key", "");
            signInfo.private_key = jsonObject.optString("private_key", "");
        } catch (Exception e) {

        }
        return signInfo.isExpire() ? null : signInfo;
    }


    @Override
    public String toString() {
        // Falls back to an empty string if writing fails; parse then returns null for that string.
        String ret = "";
        try {
            ret = new JsonWriter().beginObject().name("startTime").value(startTime)
                .name("expire_in").value(expire_in)
                .name("salt_key").value(salt_key)
                .name("public_key").value(public_key)
                .name("private_key").value(private_key)
                .endObject().getWriter().toString();
        } catch (IOException e) {
            // 可忽略
        }

        return ret;
    }
}
