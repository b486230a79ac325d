package com.microsoft.codepush.react;

import com.facebook.react.ReactInstanceManager;

/**
 * Stand-in for CodePush's ReactInstanceHolder (gives CodePush the engine to restart).
 */
public interface ReactInstanceHolder {
    ReactInstanceManager getReactInstanceManager();
}
