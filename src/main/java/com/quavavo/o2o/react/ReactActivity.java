/*
 * The delegate is made only in reactNativeOnCreate, and until that runs it is null, so onDestroy
 * checks it before unmounting; a screen that never calls reactNativeOnCreate still closes without
 * error.
 */
package com.quavavo.o2o.react;

import android.os.Bundle;

import com.quavavo.o2o.HeadActivity;

/**
 * A screen of the app (title bar and all) that shows one React Native component: the subclass
 * names it and calls reactNativeOnCreate once its layout is set.
 */
public abstract class ReactActivity extends HeadActivity {
    private ReactActivityDelegate delegate;

    protected abstract String getMainComponentName();

    /**
     * Overridable, so a subclass can supply its own delegate.
     */
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    protected void reactNativeOnCreate(Bundle savedInstanceState) {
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
