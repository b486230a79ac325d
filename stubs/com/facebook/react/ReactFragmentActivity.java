package com.facebook.react;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

/** Stand-in for React Native's activity that hosts a JS app (JavaScript engine host, native code; not usable here), an androidx FragmentActivity as in React Native 0.60 on: runs its delegate through the activity's life; the JS app itself cannot run here. */
public abstract class ReactFragmentActivity extends FragmentActivity {
    private ReactActivityDelegate delegate;

    protected String getMainComponentName() { return null; }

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
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        delegate.onDestroy();
    }

    protected final ReactNativeHost getReactNativeHost() { return delegate.getReactNativeHost(); }
}
