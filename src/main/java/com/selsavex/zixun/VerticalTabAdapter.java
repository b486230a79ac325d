/*
 * Each method answers for one tab position, and positions are expected in the range 0 to
 * getCount() - 1.
 */
package com.selsavex.zixun;

/** What each tab of a vertical tab bar shows: its title item, indicator, background and badge. */
public interface VerticalTabAdapter {
    int getCount();

    TabItem getTabItem(int position);

    /** Null: no indicator. */
    TabIndicator getIndicator(int position);

    /** A background resource; 0: none. */
    int getBackground(int position);

    /** Null: no badge. */
    TabBadge getBadge(int position);
}
