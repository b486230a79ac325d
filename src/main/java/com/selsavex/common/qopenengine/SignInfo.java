/*
 * Keys for signing and encryption, plus their lifetime, parsed from JSON by parse and written back
 * by toString. QPIEngine reads salt_key when signing and public_key when encrypting or decrypting.
 * isExpire decides whether a parsed copy is still usable.
 */
package com.selsavex.common.qopenengine;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.json.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

public class SignInfo implements Serializable {
    /**
     * Set at construction unless the JSON supplies one, so a value written by toString and parsed
     * again keeps its original start.
     */
    public long startTime = System.currentTimeMillis();
    public long expire_in = 0;
    public String salt_key;
    public String public_key;
    public String private_key;

    /**
     * expire_in is in seconds: -1 never expires, values below 10 are always expired, and otherwise
     * expiry comes 10 s early. For example, expire_in 3600 expires 3590 s after startTime. The
     * default 0 counts as expired.
     */
    public boolean isExpire() {
        if (expire_in == -1) {
            return false;
        } else {
            if (expire_in < 10) {
                return true;
            } else {
                return System.currentTimeMillis() - startTime >= (expire_in - 10) * 1000;
            }
        }
    }

    public Date getExpireDate() {
        return new Date(startTime + (expire_in - 10) * 1000);
    }

    /**
     * Returns null for an expired entry, including one without expire_in.
     */
    public static SignInfo parse(String signInfo) {
        SignInfo info = JSON.parseObject(signInfo, SignInfo.class);
        return info.isExpire() ? null : info;
    }

    @Override
    public String toString() {
        try {
            return new JsonWriter().beginObject()
                    .name("startTime").value(startTime)
                    .name("expire_in").value(expire_in)
                    .name("salt_key").value(salt_key)
                    .name("public_key").value(public_key)
                    .name("private_key").value(private_key).endObject().getWriter().toString();
        } catch (IOException e) {
            return "";
        }
    }
}
