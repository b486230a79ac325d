package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for React Native's ReactRootView (the view a JS component draws into): it starts the
 * engine's context for its component and stays empty, as there is no JS engine here.
 */
public class ReactRootView extends FrameLayout {
    private String moduleName;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        this.moduleName = moduleName;
        manager.createReactContextInBackground();
    }

    public String getJSModuleName() {
        return moduleName;
    }

    public void unmountReactApplication() {
        moduleName = null;
    }
}
