/*
 * A plain ListView with the two standard constructors, so it can be built in code or inflated from
 * a layout; it adds no behaviour.
 */
package com.selsavex.ipcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The address list of the camera list's side panel.
 */
public class IcListView extends ListView {

    public IcListView(Context context) {
        super(context);
    }

    public IcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
