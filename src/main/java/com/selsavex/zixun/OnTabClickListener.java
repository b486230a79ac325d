/*
 * Receives the tab's index and its text, so a handler need not look the tab up.
 */
package com.selsavex.zixun;

/** Told of every tap on a tab of the home feed's channel bar, with the tab's text. */
public interface OnTabClickListener {
    void onTabClick(int position, String tabText);
}
