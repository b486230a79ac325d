package com.quavavo.o2o.index.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.main.model.Advertising;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for a home-screen section that listens on local broadcasts for city, locate, ad and CMS
 * events and forwards them to overridable hooks; K is the fragment type passed to updateLayout.
 */
public abstract class BaseBlock<K> extends BroadcastReceiver {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private Map<String, Advertising> adsMap;

    public void updateLayout(K uiFragment) {

    }

    /**
     * Ad actions are only registered when ad block ids are given, so adsMap stays null otherwise
     * and the ad handlers are never reached. An empty cmdBlock registers no CMS actions.
     */
    public BaseBlock(Context context, String cmdBlock, String... adsBlocks) {
        this.mContext = context;
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        intentFilter = new IntentFilter("com.quavavo.o2o.action.city_change");
        intentFilter.addAction("com.quavavo.o2o.action.home_locate_finish");
        if (adsBlocks != null && adsBlocks.length > 0) {
            adsMap = Collections.synchronizedMap(new HashMap<String, Advertising>());
            intentFilter.addAction("com.quavavo.o2o.ad_block_start");
            for (String s : adsBlocks)
                intentFilter.addAction("com.quavavo.o2o.ad_block_load:" + s);
            intentFilter.addAction("com.quavavo.o2o.ad_block_finish");
        }
        if (!TextUtils.isEmpty(cmdBlock)) {
            intentFilter.addAction("com.quavavo.o2o.cms_block_start");
            intentFilter.addAction("com.quavavo.o2o.cmd_block_load:" + cmdBlock);
            intentFilter.addAction("com.quavavo.o2o.cms_block_finish");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action))
            return;
        try {
            if ("com.quavavo.o2o.ad_block_start".equals(action))
                onAdBlockStart(intent.getStringExtra("EXTRA_ADS_SID"));
            else if ("com.quavavo.o2o.cms_block_start".equals(action))
                onCMSBlockStart();
            else if (action.startsWith("com.quavavo.o2o.ad_block_load")) {
                Advertising advertising = intent.getParcelableExtra("EXTRA_AD_BLOCK");
                if (advertising != null)
                    onAdBlockLoaded(advertising, intent.getStringExtra("EXTRA_ADS_SID"));
            } else if ("com.quavavo.o2o.ad_block_finish".equals(action))
                onAdBlockProcessFinish(intent.getStringExtra("EXTRA_ADS_SID"));
            else if ("com.quavavo.o2o.action.city_change".equals(action))
                onCityChanged(intent.getStringExtra("NEW_CITY_TAG"));
            else if (action.startsWith("com.quavavo.o2o.cmd_block_load"))
                onCMSBlockLoad(intent.getStringExtra("EXTRA_BLOCK_KEY"),
                        intent.getStringExtra("EXTRA_CMS_CONTENT"));
            else if ("com.quavavo.o2o.cms_block_finish".equals(action))
                onCMSBlockFinish();
            else if ("com.quavavo.o2o.action.home_locate_finish".equals(action))
                onHomeLocateFinish();
        } catch (Throwable tr) {
            Log.e(TAG, tr.getMessage(), tr);
        }
    }

    private volatile String sessionId;

    /**
     * Starting a session drops ads left from any earlier session.
     */
    private synchronized void onAdBlockStart(String sessionId) {
        this.sessionId = sessionId;
        adsMap.clear();
    }

    private synchronized void onAdBlockLoaded(Advertising advertising, String sid) {
        // Loads tagged with another or a null session id are ignored, so late broadcasts from an
        // older run cannot mix into the current map.
        if (sid != null && sid.equals(sessionId)) {
            adsMap.put(advertising.getPos_id(), advertising);
        }
    }

    /**
     * Delivers the collected ads once per session, then clears the map and session id so a
     * repeated finish is ignored.
     */
    private synchronized void onAdBlockProcessFinish(String sessionId) {
        if (sessionId == null || !sessionId.equals(this.sessionId)) return;
        long millis = SystemClock.currentThreadTimeMillis();
        onAdBlocksLoaded(adsMap);
        Log.d(TAG, "ADS COST:" + (SystemClock.currentThreadTimeMillis() - millis));
        adsMap.clear();
        this.sessionId = null;
    }

    synchronized protected void onHomeLocateFinish() {
    }

    synchronized protected void onAdBlocksLoaded(Map<String, Advertising> advertisings) {

    }

    synchronized protected void onCMSBlockStart() {
    }

    synchronized protected void onCMSBlockLoad(String tag, String json) {
    }

    synchronized protected void onCMSBlockFinish() {
    }

    synchronized protected void onCityChanged(String new_city_tag) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRefresh(Bundle data) {
    }

    /**
     * Must follow onCreate, which registers this receiver.
     */
    public void onDestroy() {
        broadcastManager.unregisterReceiver(this);
    }

    public void onCreate() {
        broadcastManager.registerReceiver(this, intentFilter);
    }

}
