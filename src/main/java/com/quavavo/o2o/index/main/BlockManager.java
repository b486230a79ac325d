package com.quavavo.o2o.index.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.index.main.model.Advertising;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds blocks by name through weak references, so a block with no other strong reference may be
 * collected and is then pruned on the next lifecycle pass.
 */
final public class BlockManager {

    private final static String TAG = BlockManager.class.getSimpleName();
    private HashMap<String, WeakReference<? extends BaseBlock>> blocks;
    private Handler mHandler;


    public BlockManager() {
        blocks = new HashMap<>();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each pass posts the callback to the main thread instead of calling it directly, so hooks run
     * later on the UI thread whatever thread calls this. Cleared references are collected first
     * and removed after the loop, since removing during entrySet iteration would throw
     * ConcurrentModificationException.
     */
    public void onResume() {
        final List<String> expired = new ArrayList<>();
        for (Map.Entry<String, WeakReference<? extends BaseBlock>> entry : blocks.entrySet()) {
            final BaseBlock<?> block = entry.getValue().get();
            if (block != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        block.onResume();
                    }
                });
            } else expired.add(entry.getKey());
        }
        for (String key : expired) {
            blocks.remove(key);
        }
    }

    public void onPause() {
        final List<String> expired = new ArrayList<>();
        for (Map.Entry<String, WeakReference<? extends BaseBlock>> entry : blocks.entrySet()) {
            final BaseBlock<?> block = entry.getValue().get();
            if (block != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        block.onPause();
                    }
                });
            } else expired.add(entry.getKey());
        }
        for (String key : expired) {
            blocks.remove(key);
        }
    }

    public void onCreate() {
        // Measures only the posting loop, not the posted onCreate calls, which run later.
        long tag = SystemClock.currentThreadTimeMillis();
        final List<String> expired = new ArrayList<>();
        for (Map.Entry<String, WeakReference<? extends BaseBlock>> entry : blocks.entrySet()) {
            final BaseBlock<?> block = entry.getValue().get();
            if (block != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        block.onCreate();
                    }
                });
            } else expired.add(entry.getKey());
        }
        for (String key : expired) {
            blocks.remove(key);
        }
        Log.d(TAG, "onCreate:" + (SystemClock.currentThreadTimeMillis() - tag));
    }

    /**
     * Destroy is posted too, so receivers are unregistered only once the main thread runs the
     * queued task.
     */
    public void onDestroy() {
        final List<String> expired = new ArrayList<>();
        for (Map.Entry<String, WeakReference<? extends BaseBlock>> entry : blocks.entrySet()) {
            final BaseBlock<?> block = entry.getValue().get();
            if (block != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        block.onDestroy();
                    }
                });
            } else expired.add(entry.getKey());
        }
        for (String key : expired) {
            blocks.remove(key);
        }
    }

    public void onRefresh(final Bundle data) {
        final List<String> expired = new ArrayList<>();
        for (Map.Entry<String, WeakReference<? extends BaseBlock>> entry : blocks.entrySet()) {
            final BaseBlock<?> block = entry.getValue().get();
            if (block != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        block.onRefresh(data);
                    }
                });
            } else expired.add(entry.getKey());
        }
        for (String key : expired) {
            blocks.remove(key);
        }
    }

    /**
     * Adding under an existing name destroys the live previous block first, unregistering its
     * receiver. The new block is not created here; its onCreate runs on the next onCreate pass.
     */
    public void addBlock(String blockName, BaseBlock block) {
        WeakReference<? extends BaseBlock> reference = blocks.get(blockName);
        if (reference != null) {
            BaseBlock oBlock = reference.get();
            if (oBlock != null)
                oBlock.onDestroy();
        }
        blocks.put(blockName, new WeakReference<>(block));
    }

    /**
     * The same sid must be sent with start, every load and finish; BaseBlock drops events whose
     * sid does not match the last start.
     */
    public static void broadBlockStart(Context context, String sid) {
        Intent it = new Intent("com.quavavo.o2o.ad_block_start");
        it.putExtra("EXTRA_ADS_SID", sid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }

    public static void broadBlockLoaded(Context context, String sid, Advertising advertising) {
        // The action suffix is the ad's pos_id, matching the per-id actions a block registers.
        Intent it = new Intent("com.quavavo.o2o.ad_block_load:" + advertising.getPos_id());
        it.putExtra("EXTRA_AD_BLOCK", advertising);
        it.putExtra("EXTRA_ADS_SID", sid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }

    public static void broadBlockFinish(Context context, String sid) {
        Intent it = new Intent("com.quavavo.o2o.ad_block_finish");
        it.putExtra("EXTRA_ADS_SID", sid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }

    public static void broadLocateFinish(Context context) {
        Intent it = new Intent("com.quavavo.o2o.action.home_locate_finish");
        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }

}
