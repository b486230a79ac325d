/*
 * Reads an Intent once into an action code and a bundle. Without the action extra the action is 0,
 * and without any extras the bundle is a new empty one, so getExtras never returns null.
 */
package com.selsavex.zixun;

import android.content.Intent;
import android.os.Bundle;

/** A background request as its intent carried it: the action and the intent's other extras. */
public class RequestData {

    private final int mAction;
    private final Bundle mExtras;

    public RequestData(Intent intent) {
        mAction = intent.getIntExtra("intent.extra.REQUEST_ACTION", 0);
        mExtras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    public int getAction() {
        return mAction;
    }

    public Bundle getExtras() {
        return mExtras;
    }
}
