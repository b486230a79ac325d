package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ZXing barcode scanner's CaptureActivity (scans with the camera): there is no
 * camera here, so it closes at once with nothing scanned (RESULT_CANCELED).
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
