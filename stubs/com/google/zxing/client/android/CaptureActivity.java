package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the ZXing barcode scanner's CaptureActivity (scans with the camera; the
 * com.google.zxing.client.android screens are not on Maven Central, zxing core is): there is no
 * camera here, so it closes at once with nothing scanned (RESULT_CANCELED).
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_FRAME_WIDTH = "SCAN_WIDTH";
    public static final String EXTRA_FRAME_HEIGHT = "SCAN_HEIGHT";
    public static final String EXTRA_FULL_SCREEN = "SCAN_FULL_SCREEN";

    /** An intent for a scan with the given frame size. */
    public static Intent createIntent(Context context, int frameWidth, int frameHeight, boolean fullScreen) {
        return new Intent(context, CaptureActivity.class)
                .putExtra(EXTRA_FRAME_WIDTH, frameWidth)
                .putExtra(EXTRA_FRAME_HEIGHT, frameHeight)
                .putExtra(EXTRA_FULL_SCREEN, fullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
