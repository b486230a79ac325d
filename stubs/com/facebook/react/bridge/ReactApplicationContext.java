package com.facebook.react.bridge;

import android.content.Context;

/** Stand-in for React Native's application-wide context (JavaScript engine host, native code; not usable here). */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
