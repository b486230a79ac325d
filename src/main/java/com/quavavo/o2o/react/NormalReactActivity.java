package com.quavavo.o2o.react;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;

/**
 * 用于跳转到指定的JS组件,通过Intent.PARAM1 "RN_MODULE"传递
 */
public class NormalReactActivity extends ReactActivity {

    private String module = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_default_rn);

        Intent intent = getIntent();

        module = intent.getStringExtra("RN_MODULE");

        reactNativeOnCreate(savedInstanceState);

        initBar();

        setTitle(intent.getStringExtra("TITLE"));

        View rnHelpPanel = findViewById(R.id.reactHelper);


        final boolean helperEnable = intent.getBooleanExtra("RN_DEV_MENU", false);

        rnHelpPanel.setVisibility(helperEnable ? View.VISIBLE : View.GONE);

        if (helperEnable) {
            findViewById(R.id.btn_fab).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReactHostHolder
                            .getInstance(getApplication())
                            .getReactNativeHost()
                            .getReactInstanceManager()
                            .showDevOptionsDialog();
                }
            });
            findViewById(R.id.btn_fab_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReactHostHolder
                            .getInstance(getApplication())
                            .getReactNativeHost()
                            .getReactInstanceManager()
                            .getDevSupportManager()
                            .handleReloadJS();
                }
            });
        }

    }

    @Override
    protected String getMainComponentName() {
        return module;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactNativeHost getReactNativeHost() {
                return ReactHostHolder.getInstance(getApplication()).getReactNativeHost();
            }


            @Override
            protected ReactRootView createRootView() {
                return (ReactRootView) findViewById(R.id.rnRootView);
            }

            @Override
            protected Bundle getLaunchOptions() {
                Bundle bundle = getIntent().getExtras();

                if (!bundle.containsKey("cityTag")) {
                    bundle.putString("cityTag", DataManager.getInstance().readCityTag());
                }

                if (!bundle.containsKey("cityName")) {
                    bundle.putString("cityName", DataManager.getInstance().readCityName());
                }

                return bundle;
            }
        };
    }
}
