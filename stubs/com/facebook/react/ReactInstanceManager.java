package com.facebook.react;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.devsupport.DevSupportManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for React Native's instance manager (JavaScript engine host, native code; not usable here). It holds the packages and listeners; with no JS engine, no
 * React context is ever created, so the listeners are not called.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final List<ReactPackage> packages;
    private final CopyOnWriteArrayList<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final DevSupportManager devSupportManager = new DevSupportManager();

    ReactInstanceManager(List<ReactPackage> packages) {
        this.packages = packages;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) { listeners.add(listener); }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) { listeners.remove(listener); }

    public ReactContext getCurrentReactContext() { return null; }

    public List<ReactPackage> getPackages() { return packages; }

    public DevSupportManager getDevSupportManager() { return devSupportManager; }

    public void showDevOptionsDialog() { devSupportManager.showDevOptionsDialog(); }

    public void recreateReactContextInBackground() { }

    public void destroy() { listeners.clear(); }
}
