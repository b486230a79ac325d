package com.quavavo.o2o.rc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.IRCIMService;
import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.rc.widget.TitleBar;

import info.zenrovik.toolkit.inject.annotation.ViewId;

/**
 * Base for IM screens: registers with the EventBus for its lifetime and offers optional binding to
 * the IM service.
 */
public class IMRcActivity extends HeadActivity {
    /**
     * Uses the runtime subclass name, so each screen logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    protected IRCIMService rcimService;
    @ViewId(value = R.id.title_bar)
    protected TitleBar title_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering can throw, for example if registration never happened, so the error is
            // logged rather than crashing teardown.
            EventBus.getInstance().unregister(this);
        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Subclasses that call this must call unBindImService in onDestroy to release the connection.
     */
    protected void bindImService() {
        bindService(new Intent(IMRcActivity.this, RCIMServiceImpl.class), imServiceConnection, Context.BIND_AUTO_CREATE);
    }

    protected void unBindImService() {
        try {
            // unbindService throws if the connection was never bound, so this is logged and
            // ignored.
            unbindService(imServiceConnection);
        } catch (Exception ex) {
            Logger.error(TAG, ex.getMessage(), ex);
        }
    }

    private final ServiceConnection imServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // rcimService is null until this runs and again after a disconnect, so callers must
            // not use it earlier.
            rcimService = IRCIMService.Stub.asInterface(service);
            onIMServiceBind();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            rcimService = null;
        }
    };

    /**
     * Hook run each time the service connects, a reconnect included.
     */
    protected void onIMServiceBind() {

    }
}
