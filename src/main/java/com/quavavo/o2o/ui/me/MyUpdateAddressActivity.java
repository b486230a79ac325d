package com.quavavo.o2o.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;

/**
 * Screen for editing the address field. The confirm button has no handler yet, so nothing is
 * saved.
 */
public class MyUpdateAddressActivity extends HeadActivity {
    private static final String TAG = "MyUpdateAddressActivity";
    private EditText meUpdateName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_update_address);
        initBar();
        initData();
        initView();
    }
    private void initData() {

    }
    private void initView() {
        meUpdateName = (EditText) findViewById(R.id.me_update_name);
        titleBar.setText(R.string.my_info_area);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The lifecycle overrides below only log each transition under TAG.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }
}
