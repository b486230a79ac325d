package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for React Native's root view of a JS app (JavaScript engine host, native code; not usable here): with no JS engine, it stays empty; starting an app creates the React context. */
public class ReactRootView extends FrameLayout {
    private String moduleName;
    private Bundle launchOptions;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        this.moduleName = moduleName;
        this.launchOptions = launchOptions;
        manager.createReactContextInBackground();
    }

    /**
     * This only forgets the module name; React Native also detaches the view from its instance
     * manager.
     */
    public void unmountReactApplication() {
        moduleName = null;
    }

    public String getJSModuleName() { return moduleName; }
}
