package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DevSupportManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's ReactInstanceManager (starts the JS engine): there is no JS engine
 * here, so the context it gives its listeners carries no running bundle.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context context;
    private final List<ReactInstanceEventListener> listeners = new ArrayList<>();
    private final DevSupportManager devSupportManager = new DevSupportManager();
    private ReactContext reactContext;

    ReactInstanceManager(Context context) {
        this.context = context;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    /** Makes the context once and tells the listeners. */
    public void createReactContextInBackground() {
        if (reactContext == null) {
            reactContext = new ReactContext(context);
            for (ReactInstanceEventListener l : listeners) {
                l.onReactContextInitialized(reactContext);
            }
        }
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    public void onActivityResult(android.app.Activity activity, int requestCode, int resultCode, android.content.Intent data) {
    }

    public void showDevOptionsDialog() {
    }
}
