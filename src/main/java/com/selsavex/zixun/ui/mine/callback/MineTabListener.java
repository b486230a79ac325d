package com.selsavex.zixun.ui.mine.callback;

import androidx.fragment.app.Fragment;

/**
 * Callback that the hosting Activity uses to show a fragment at a tab position.
 */
public interface MineTabListener {

    void showFragment(Fragment fragment, int position);
}
