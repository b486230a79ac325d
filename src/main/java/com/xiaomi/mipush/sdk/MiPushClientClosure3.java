package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.common.util.HashUtils;
import com.xiaomi.push.ActionType;
import com.xiaomi.push.DeviceIdentifierProvider;
import com.xiaomi.push.DeviceInfo;
import com.xiaomi.push.MessageIds;
import com.xiaomi.push.NotificationMessage;
import com.xiaomi.push.PushEnvironment;

import java.util.HashMap;

public final class MiPushClientClosure3 implements Runnable {
    @Override
    public final void run() {
        // Only report when a device id or another identifier source is available.
        if (PushEnvironment.isDisabled() || (DeviceInfo.getDeviceId(MiPushClient.sContext) == null && !DeviceIdentifierProvider.getInstance(MiPushClient.sContext).isSupported())) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.appId = AppInfoProvider.getInstance(MiPushClient.sContext).getAppId();
        message.type = "client_info_update";
        message.id = MessageIds.Generator.next();
        message.extra = new HashMap<>();
        String id = DeviceInfo.getDeviceId(MiPushClient.sContext);
        String imeiMd5 = "";
        if (!TextUtils.isEmpty(id)) {
            imeiMd5 = "" + HashUtils.md5(id);
        }
        id = DeviceInfo.getSecondDeviceId(MiPushClient.sContext);
        // The second id is appended only when the first hash exists, so the value is either "hash"
        // or "hash,secondId" and never starts with a comma.
        if (!TextUtils.isEmpty(imeiMd5) && !TextUtils.isEmpty(id)) {
            imeiMd5 = imeiMd5 + "," + id;
        }
        // The key is left out entirely rather than sent with an empty value.
        if (!TextUtils.isEmpty(imeiMd5)) {
            message.extra.put("imei_md5", imeiMd5);
        }
        DeviceIdentifierProvider.getInstance(MiPushClient.sContext).addIdentifiers(message.extra);
        DeviceInfo.addDeviceInfo(MiPushClient.sContext, message.extra);
        int spaceId = DeviceInfo.getSpaceId();
        // A negative space id means none is available, so the key is omitted.
        if (spaceId >= 0) {
            message.extra.put("space_id", Integer.toString(spaceId));
        }
        // The message is sent as a Notification action with the boolean flag false and no extra
        // target.
        PushSender.getInstance(MiPushClient.sContext).send(message, ActionType.Notification, false, null);
    }
}
