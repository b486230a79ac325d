package com.selsavex.zixun.ui.home.homepage.switcher;

import androidx.fragment.app.Fragment;

/**
 * Shows or hides a fragment for the class that implements this.
 */
public interface FragmentSwitcher {
    void showFragment(Fragment fragment);

    void hideFragment(Fragment fragment);
}
