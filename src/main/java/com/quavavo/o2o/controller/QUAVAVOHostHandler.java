package com.quavavo.o2o.controller;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * QUAVAVO APP Deeplink
 */
public class QUAVAVOHostHandler implements IUriHandler {
    @Override
    public IUHResult handUrl(Context context, Uri uri, Bundle extras) {
        IUHResult out = new IUHResult();

        if (context == null || uri == null) {
            return out;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();

        if (!"quavavo".equals(scheme) || !"com.quavavo.o2o".equals(host)) {
            return out;
        }

        String schemeUrl = uri.getQueryParameter("scene");
        if (TextUtils.isEmpty(schemeUrl)) {
            return out;
        }

        out.handed = HandleUtil.handUri(context, schemeUrl);

        return out;
    }
}
