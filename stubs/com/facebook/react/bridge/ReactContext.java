package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for React Native's context (JavaScript engine host, native code; not usable here). It keeps the current activity and the listeners; with no JS engine
 * here, calls on a JS module go nowhere.
 */
public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArrayList<ActivityEventListener> activityEventListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<LifecycleEventListener> lifecycleEventListeners = new CopyOnWriteArrayList<>();
    private final CatalystInstance catalystInstance = new CatalystInstance();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() { return currentActivity; }

    public boolean hasCurrentActivity() { return currentActivity != null; }

    public void setCurrentActivity(Activity activity) { currentActivity = activity; }

    /**
     * onNewIntent is never dispatched to these listeners here; React Native's context has an
     * onNewIntent that calls each one.
     */
    public void addActivityEventListener(ActivityEventListener listener) { activityEventListeners.add(listener); }

    public void removeActivityEventListener(ActivityEventListener listener) { activityEventListeners.remove(listener); }

    /**
     * A listener added after the host resumed is not called back here; React Native calls its
     * onHostResume at once when the context is already resumed.
     */
    public void addLifecycleEventListener(LifecycleEventListener listener) { lifecycleEventListeners.add(listener); }

    public void removeLifecycleEventListener(LifecycleEventListener listener) { lifecycleEventListeners.remove(listener); }

    public CatalystInstance getCatalystInstance() { return catalystInstance; }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        return catalystInstance.getNativeModule(nativeModuleInterface);
    }

    /** The host activity comes to the front: it is the current activity, and the listeners hear it. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
        for (LifecycleEventListener l : lifecycleEventListeners) {
            l.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener l : lifecycleEventListeners) {
            l.onHostPause();
        }
    }

    public void onHostDestroy() {
        currentActivity = null;
        for (LifecycleEventListener l : lifecycleEventListeners) {
            l.onHostDestroy();
        }
    }

    /** Hands an activity result to the activity listeners. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
        for (ActivityEventListener l : activityEventListeners) {
            l.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** A JS module; with no JS engine its calls do nothing (and answer null). */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(this, args) : null);
    }
}
