package com.facebook.react;

import android.app.Application;

import java.util.List;

/** Stand-in for React Native's host of the instance manager (JavaScript engine host, native code; not usable here). */
public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager instanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    /**
     * Only the packages are read; React Native's builder also takes the developer-support flag,
     * bundle file and main module name.
     */
    public ReactInstanceManager getReactInstanceManager() {
        if (instanceManager == null) {
            instanceManager = new ReactInstanceManager(application, getPackages());
        }
        return instanceManager;
    }

    public boolean hasInstance() { return instanceManager != null; }

    public void clear() {
        if (instanceManager != null) {
            instanceManager.destroy();
            instanceManager = null;
        }
    }

    protected final Application getApplication() { return application; }

    protected String getJSMainModuleName() { return "index.android"; }

    protected String getJSBundleFile() { return null; }

    protected String getBundleAssetName() { return "index.android.bundle"; }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
