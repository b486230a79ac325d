package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for React Native's activity delegate (JavaScript engine host, native code; not usable here): makes the root view and starts the named JS app on it. */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;
    private ReactRootView rootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() { return null; }

    protected ReactRootView createRootView() { return new ReactRootView(activity); }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() { return getReactNativeHost().getReactInstanceManager(); }

    protected void onCreate(Bundle savedInstanceState) {
        if (mainComponentName != null) {
            rootView = createRootView();
            rootView.startReactApplication(getReactInstanceManager(), mainComponentName, getLaunchOptions());
            if (rootView.getParent() == null) {
                activity.setContentView(rootView);
            }
        }
    }

    protected void onDestroy() {
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }
    }
}
