package com.facebook.react;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for React Native's ReactFragmentActivity: an activity that shows one JS component
 * through its ReactActivityDelegate.
 */
public abstract class ReactFragmentActivity extends FragmentActivity {
    private ReactActivityDelegate delegate;

    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = createReactActivityDelegate();
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }
}
