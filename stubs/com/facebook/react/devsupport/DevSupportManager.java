package com.facebook.react.devsupport;

/** Stand-in for React Native's developer menu (JavaScript engine host, native code; not usable here): there is no bundle to reload here. */
public class DevSupportManager {
    /**
     * Empty here; React Native's reloads the JS bundle.
     */
    public void handleReloadJS() {
    }

    public void showDevOptionsDialog() {
    }
}
