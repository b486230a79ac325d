package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/**
 * Stand-in for React Native's MainReactPackage (its built-in modules).
 */
public class MainReactPackage implements ReactPackage {
}
