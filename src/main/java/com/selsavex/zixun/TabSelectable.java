/*
 * A page gets onTabSelect with false when it enters its tab and with true on a repeat tap, and it
 * gets onTabUnselect when its tab is left.
 */
package com.selsavex.zixun;

/** A bottom-tab page of the home screen that is told when its tab is selected and left. */
public interface TabSelectable {
    /** @param reselected true when the tab was already selected and is tapped again */
    void onTabSelect(boolean reselected);

    void onTabUnselect();
}
