package com.selsavex.zixun.ui.home.homepage.switcher;

import androidx.fragment.app.Fragment;

/**
 * Shows or hides a fragment for the class that implements this.
 */
public interface FragmentSwitcher {
    void showFragment(Fragment fragment);

    void hideFragment(Fragment fragment);

    /** A section has nothing to show: it is hidden. */
    default void showEmpty(Fragment fragment) {
        hideFragment(fragment);
    }

    /** A section has content again: it is shown. */
    default void hideEmpty(Fragment fragment) {
        showFragment(fragment);
    }

    default void showContent(Fragment fragment) {
        showFragment(fragment);
    }
}
