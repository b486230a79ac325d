/*
 * onCreate builds the root view, starts the named component on the shared instance manager from
 * ReactHostHolder and sets the view as the activity's content; onDestroy unmounts it and drops the
 * reference, so a second onDestroy does nothing. The protected factory methods are the points a
 * subclass can change.
 */
package com.quavavo.o2o.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;

/**
 * Runs one React Native component in an activity of the app: puts a ReactRootView for it on the
 * activity, started on the app's React Native host.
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
        return ReactHostHolder.getInstance(activity.getApplication()).getReactNativeHost();
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    protected Bundle getLaunchOptions() {
        // No launch options by default, so the component starts with no initial props.
        return null;
    }

    public void onCreate(Bundle savedInstanceState) {
        // With no component name nothing is created, and onDestroy then finds no root view.
        if (mainComponentName != null) {
            rootView = createRootView();
            rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mainComponentName, getLaunchOptions());
            // A view that already has a parent is left where it is instead of being set as the
            // content.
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
