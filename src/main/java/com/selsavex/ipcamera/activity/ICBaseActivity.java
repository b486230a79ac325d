package com.selsavex.ipcamera.activity;

import android.app.Activity;

/**
 * Base of the camera list and snapshot screens.
 */
public class ICBaseActivity extends Activity {
}
