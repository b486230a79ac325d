/*
 * Holds the app id, secret and session id, and writes the id and session as the auth_info JSON.
 */
package com.selsavex.qopen.api;

import com.selsavex.common.qopenengine.json.JsonWriter;

import java.io.IOException;

/**
 * The app's identity sent with every call as auth_info; the secret stays on the device.
 */
public class AuthInfo {
    public String appId;
    public String appSecret;
    public String sessionId;

    public AuthInfo(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public String toString() {
        // The output is {"appkey":appId,"sessionid":sessionId}, and appSecret is never written. An
        // IOException from the writer gives an empty string.
        try {
            return new JsonWriter().beginObject()
                    .name("appkey").value(appId)
                    .name("sessionid").value(sessionId)
                    .endObject().getWriter().toString();
        } catch (IOException e) {
            return "";
        }
    }
}
