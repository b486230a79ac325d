/*
 * Holds the app key, device id and session id that identify the caller. It renders them as the
 * JSON text that QPIEngine sends as auth_info and also hashes into MD5 signatures. Fastjson fills
 * it from a response's auth_info through the annotated field names.
 */
package com.selsavex.common.qopenengine;

import com.alibaba.fastjson.annotation.JSONField;
import com.selsavex.common.qopenengine.json.JsonWriter;

import java.io.IOException;

public class AppInfo {
    @JSONField(name = "appKey")
    public String appKey;
    @JSONField(name = "deviceId")
    public String deviceId;
    @JSONField(name = "sessionId")
    public String sessionId;

    public AppInfo() {

    }

    public AppInfo(String appKey, String deviceId, String sessionId) {
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
    }

    /**
     * Keys are written lowercase, in the order appkey, sessionid, deviceid. This exact text is
     * signed, so changing a name or the order changes every signature. Returns null if the writer
     * fails.
     */
    @Override
    public String toString() {
        try {
            return new JsonWriter().beginObject()
                    .name("appkey").value(appKey)
                    .name("sessionid").value(sessionId)
                    .name("deviceid").value(deviceId)
                    .endObject().getWriter().toString();
        } catch (IOException e) {
            return null;
        }
    }
}
