package com.dalderix.zxtt_rn;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactFragmentActivity;

/**
 * A screen of the app's React Native module: runs the module's JS app through the delegate its
 * subclass makes (which gives the launch options).
 */
public abstract class RNActivity extends ReactFragmentActivity {

    @Override
    protected String getMainComponentName() {
        return "zxtt_rn";
    }

    public abstract ReactActivityDelegate createReactDelegate();

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return createReactDelegate();
    }
}
