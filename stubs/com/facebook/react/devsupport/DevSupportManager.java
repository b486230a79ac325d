package com.facebook.react.devsupport;

/**
 * Stand-in for React Native's developer support (reloading the JS bundle); there is no bundle to
 * reload here.
 */
public class DevSupportManager {
    public void handleReloadJS() {
    }
}
