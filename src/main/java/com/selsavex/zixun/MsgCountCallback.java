/*
 * Lets a fragment report a count that its tabbed host shows on that fragment's tab.
 */
package com.selsavex.zixun;

import androidx.fragment.app.Fragment;

/** A screen with tabs that shows, on a tab, the count one of its fragments reports. */
public interface MsgCountCallback {
    void showUnreadCount(Fragment fragment, int count);
}
