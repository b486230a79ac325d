package com.facebook.react;

/**
 * Stand-in for React Native's ReactPackage (native modules and views given to the JS engine);
 * with no engine here it carries nothing.
 */
public interface ReactPackage {
}
