package com.quavavo.o2o.init;

import android.content.Context;
import android.os.Bundle;

import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.util.XnUtil;

/**
 * Starts the online customer service and signs the user in to it.
 */
public class XNInitTask implements BackgroundTaskService.BTSRunnable {
    @Override
    public void run(Context context, Bundle bundle) {
        XnUtil.init(context);
        XnUtil.setLogoXN();
    }
}
