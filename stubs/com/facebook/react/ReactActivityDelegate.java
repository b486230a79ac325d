package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for React Native's ReactActivityDelegate (runs a JS component in an activity): puts a
 * ReactRootView for the component on the activity.
 */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;
    private ReactRootView rootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mainComponentName != null) {
            rootView = createRootView();
            rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mainComponentName, getLaunchOptions());
            if (rootView.getParent() == null) {
                activity.setContentView(rootView);
            }
        }
    }

    public void onDestroy() {
        if (rootView != null) {
            rootView.unmountReactApplication();
            rootView = null;
        }
    }
}
