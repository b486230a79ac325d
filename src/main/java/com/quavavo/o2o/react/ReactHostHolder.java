package com.quavavo.o2o.react;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.microsoft.codepush.react.CodePush;
import com.microsoft.codepush.react.ReactInstanceHolder;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.log.Log;
import com.selsavex.zixun.reactnative.RNBridgePackage;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ReactHostHolder implements ReactApplication, ReactInstanceHolder {

    private static ReactHostHolder instance;

    private static final Object syncObj = new Object();

    private Application mApp;

    private ReactNativeHost mReactNativeHost;

    public static ReactHostHolder getInstance(Application app) {
        synchronized (syncObj) {
            if (ReactHostHolder.instance == null || ReactHostHolder.instance.getApplication() != app) {
                if (ReactHostHolder.instance != null) {
                    // 销毁
                    ReactHostHolder.instance.destroy();
                }

                ReactHostHolder.instance = new ReactHostHolder(app);
            }
        }

        return ReactHostHolder.instance;
    }

    private void destroy() {
        mReactNativeHost.clear();
        mReactNativeHost = null;
        Settings.reset();
    }

    private Application getApplication() {
        return this.mApp;
    }

    private ReactHostHolder(Application app) {
        Settings.init(app);
        mApp = app;
        mReactNativeHost = new ReactNativeHost(mApp) {

            @Override
            protected String getJSBundleFile() {
                return CodePush.getJSBundleFile();
            }

            @Override
            public boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {

                CodePush.setReactInstanceHolder(ReactHostHolder.this);
                CodePush cp;
                final String key = Settings.read("CODE_PUSH_KEY", null);
                final String url = Settings.read("CODE_PUSH_SERVER_URL", null);

                if (!TextUtils.isEmpty(key)
                        && !TextUtils.isEmpty(url)) {
                    Log.i("", "use custom code push service");
                    cp = new CodePush(key,
                            ReactHostHolder.this.mApp,
                            false,
                            url);
                } else {
                    Log.i("", "use default code push service");
                    cp = new CodePush("",
                            ReactHostHolder.this.mApp,
                            false
                    );
                }

                return Arrays.<ReactPackage>asList(
                        new MainReactPackage(),
                        new MyReactPackage(),
                        new RNBridgePackage(),
                        cp
                );
            }
        };

        mReactNativeHost.getReactInstanceManager()
                .addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                    @Override
                    public void onReactContextInitialized(ReactContext context) {
                        Log.i("ReactNativeJS", "context initialized");

                        try {

                            JSONObject appInfo = new JSONObject();

                            try {
                                appInfo.put("PACKAGE_NAME", "");
                                appInfo.put("VERSION_NAME", "2.8.4");
                                appInfo.put("VERSION_CODE", 66);
                            } catch (Exception exp) {
                                Log.w("", exp.getMessage(), exp);
                            }
                            context.getCatalystInstance().setGlobalVariable("AppInfo", appInfo.toString());


                            JSONObject deviceInfo = new JSONObject();
                            try {
                                deviceInfo.put("DEVICE_ID", DataManager.getDeviceId());
                            } catch (Exception exp) {
                                Log.w("", exp.getMessage(), exp);
                            }
                        } catch (Exception exp) {
                            Log.w("", exp.getMessage(), exp);
                        }

                    }
                });
    }


    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return mReactNativeHost.getReactInstanceManager();
    }
}
