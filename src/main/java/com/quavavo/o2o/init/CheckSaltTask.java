package com.quavavo.o2o.init;

import android.content.Context;
import android.os.Bundle;

import com.selsavex.common.qopenengine.SignInfo;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.util.HttpUtil;

/**
 * Refreshes the signing key only when QOPENService says one is needed and the network is up.
 */
public class CheckSaltTask implements BackgroundTaskService.BTSRunnable {

    @Override
    public void run(Context context, Bundle bundle) {
        if (QOPENService.needGetKey()) {
            if (HttpUtil.isNetworkConnected(context))
            {
                SignInfo signInfo = QOPENService.getSignInfoSync();
                if (signInfo != null) {
                    QOPENService.saveKey(signInfo);
                    // Reads the stored sign info back after saving, so the logged expiry reflects
                    // what was kept.
                    Log.d(TAG, "盐值过期时间:" + DateUtil.dateToString("yyyy-MM-dd HH:mm:ss", QOPENService.getSignInfo().getExpireDate()));
                }
            }
        }
    }

    private final static String TAG = CheckSaltTask.class.getSimpleName();
}
