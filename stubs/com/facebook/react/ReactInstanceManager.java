package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DevSupportManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for React Native's instance manager (JavaScript engine host, native code; not usable here). It holds the packages and listeners; creating the
 * React context makes a context (no JS engine runs in it) with the native modules the packages make,
 * and tells the listeners; the host activity's resume, pause and destroy and its activity results
 * go to the context.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context context;
    private final List<ReactPackage> packages;
    private ReactContext reactContext;
    private Activity resumedActivity;
    private final CopyOnWriteArrayList<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final DevSupportManager devSupportManager = new DevSupportManager();

    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        this.context = context;
        this.packages = packages;
    }

    /**
     * This runs at once on the caller's thread and ignores later calls while a context exists;
     * React Native builds the context in the background and asserts on a second call.
     */
    public void createReactContextInBackground() {
        if (reactContext == null) {
            ReactApplicationContext created = new ReactApplicationContext(context);
            for (ReactPackage reactPackage : packages) {
                created.getCatalystInstance().addNativeModules(reactPackage.createNativeModules(created));
            }
            reactContext = created;
            if (resumedActivity != null) {
                reactContext.onHostResume(resumedActivity);
            }
            for (ReactInstanceEventListener l : listeners) {
                l.onReactContextInitialized(reactContext);
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (reactContext != null) {
            reactContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onHostResume(Activity activity) {
        resumedActivity = activity;
        if (reactContext != null) {
            reactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (reactContext != null) {
            reactContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        if (reactContext != null) {
            reactContext.onHostDestroy();
        }
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) { listeners.add(listener); }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) { listeners.remove(listener); }

    public ReactContext getCurrentReactContext() { return reactContext; }

    public List<ReactPackage> getPackages() { return packages; }

    public DevSupportManager getDevSupportManager() { return devSupportManager; }

    public void showDevOptionsDialog() { devSupportManager.showDevOptionsDialog(); }

    /**
     * The old context is dropped without being destroyed; React Native tears it down, invalidating
     * its modules, before building anew.
     */
    public void recreateReactContextInBackground() {
        reactContext = null;
        createReactContextInBackground();
    }

    public void destroy() { listeners.clear(); }
}
