package com.microsoft.codepush.react;

import com.facebook.react.ReactInstanceManager;

/** Stand-in for CodePush's holder of the React instance (hot-update service SDK, not on Maven Central). */
public interface ReactInstanceHolder {
    ReactInstanceManager getReactInstanceManager();
}
