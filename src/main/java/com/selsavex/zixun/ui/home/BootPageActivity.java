/*
 * Inflates the guide layout and makes its root view a single tap target; the tap sets RESULT_OK
 * and finishes, so the caller gets OK only after a tap, while leaving by back gives the default
 * cancelled result.
 */
package com.selsavex.zixun.ui.home;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavavo.o2o.R;

/**
 * The guide page shown over the answer editor the first time it opens: a tap anywhere closes it
 * with an OK result, and the editor then brings up the keyboard.
 */
public class BootPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page);
        findViewById(R.id.boot_page_root).setOnClickListener(v -> {
            // The result is set before finish so that it goes back with the finish.
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
