package com.selsavex.base.lazy;

import androidx.fragment.app.Fragment;

/**
 * A fragment that is one page of a pager: it hears when its page is shown or hidden
 * (onPageVisible / onPageInvisible) and when the page, while shown, is paused or resumed
 * (onPagePause / onPageResume). A pager's host may also call these itself when it switches pages.
 */
public abstract class LazyFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change of an added page is told; the first showing comes through onResume.
        if (changed && isResumed()) {
            if (isVisibleToUser) {
                onPageVisible();
                onPageResume();
            } else {
                onPageInvisible();
                onPagePause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onPageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onPagePause();
        }
    }

    public void onPageVisible() {
    }

    public void onPageInvisible() {
    }

    public void onPagePause() {
    }

    public void onPageResume() {
    }
}
