package com.quavavo.o2o.react;

import com.facebook.react.ReactPackage;

/**
 * The app's own modules for its React Native screens.
 */
public class MyReactPackage implements ReactPackage {
}
