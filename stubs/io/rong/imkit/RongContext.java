package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the RongCloud IM kit (messaging needs its service): the kit's context. */
public class RongContext extends ContextWrapper {
    public RongContext(Context base) {
        super(base);
    }
}
