/*
 * One process-wide holder: handleIntent overwrites the stored intent and getLastIntent returns it,
 * or null before the first call. Only the latest intent is kept.
 */
package com.selsavex.zixun;

import android.content.Intent;

/** Keeps the intent that last opened or reached a screen, for the screens that read it later. */
public final class IntentRouter {

    private static final IntentRouter INSTANCE = new IntentRouter();

    private Intent mLastIntent;

    private IntentRouter() {
    }

    public static IntentRouter getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Intent intent) {
        // Stored as is; the next call replaces it.
        mLastIntent = intent;
    }

    public Intent getLastIntent() {
        return mLastIntent;
    }
}
