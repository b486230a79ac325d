package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

/** Stand-in for React Native's view container (JavaScript engine host, native code; not usable here): lays children out where they were placed. */
public class ReactViewGroup extends ViewGroup {
    public ReactViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
