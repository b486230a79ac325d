/*
 * Robolectric shadow classes for TabHost and its TabSpec; since they declare no methods of their
 * own, the framework's code runs for both.
 */
package com.quavavo.o2o;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run the framework's own code under Robolectric (whose default
 * shadows keep the tab indicators out of the TabWidget), so the home screen's tab bar lays out
 * and draws as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Declares no methods, so TabSpec's framework code runs.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
