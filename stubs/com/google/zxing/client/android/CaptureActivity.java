package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the QR scanner screen of the zxing Android client library the app used (the
 * com.google.zxing.client.android screens are not on Maven Central; zxing core is). Scanning needs
 * a camera, which is not here: the screen says so and, when left, answers RESULT_CANCELED with no
 * scanned text.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_FRAME_WIDTH = "SCAN_WIDTH";
    public static final String EXTRA_FRAME_HEIGHT = "SCAN_HEIGHT";
    public static final String EXTRA_FULL_SCREEN = "SCAN_FULL_SCREEN";

    public static Intent createIntent(Context context, int frameWidth, int frameHeight, boolean fullScreen) {
        return new Intent(context, CaptureActivity.class)
                .putExtra(EXTRA_FRAME_WIDTH, frameWidth)
                .putExtra(EXTRA_FRAME_HEIGHT, frameHeight)
                .putExtra(EXTRA_FULL_SCREEN, fullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("Camera not available");
        setContentView(message);
        setResult(RESULT_CANCELED);
    }
}
