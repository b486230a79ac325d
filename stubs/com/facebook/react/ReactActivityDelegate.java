package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for React Native's activity delegate (JavaScript engine host, native code; not usable here): makes the root view and starts the named JS app on it, and tells the instance manager of the activity's resume, pause, results and end. */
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

    /**
     * React Native calls the instance manager here only when the host already has one, and also
     * passes a back-button handler; this stub's getReactInstanceManager makes one on first use.
     */
    protected void onResume() {
        getReactInstanceManager().onHostResume(activity);
    }

    protected void onPause() {
        getReactInstanceManager().onHostPause(activity);
    }

    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }

    protected void onDestroy() {
        getReactInstanceManager().onHostDestroy(activity);
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }
    }
}
