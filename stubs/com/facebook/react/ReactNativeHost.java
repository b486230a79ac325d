package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for React Native's ReactNativeHost (holds the app's JS engine, made on first use).
 */
public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager instanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (instanceManager == null) {
            getPackages();
            instanceManager = new ReactInstanceManager(application);
        }
        return instanceManager;
    }

    public boolean hasInstance() {
        return instanceManager != null;
    }

    public void clear() {
        instanceManager = null;
    }

    protected String getJSBundleFile() {
        return null;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
