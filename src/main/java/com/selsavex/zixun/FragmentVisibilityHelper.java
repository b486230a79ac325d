/*
 * Sets the isVisibleToUser flag of BaseMvpFragment pages and drives the PageTrackable calls of
 * pages that implement it; a fragment that is neither is left untouched. setVisible always tracks
 * on show. Calling onShow directly with tracking off marks a page visible without opening a visit.
 */
package com.selsavex.zixun;

import androidx.fragment.app.Fragment;

/**
 * Follows a home tab's page as the home screen shows or hides it: a shown page is visible to the
 * user and its visit tracked, a hidden one is closed and not tracked until shown again.
 */
public final class FragmentVisibilityHelper {

    private FragmentVisibilityHelper() {
    }

    public static void setVisible(Fragment fragment, boolean isShow) {
        if (isShow) {
            onShow(fragment, true);
        } else {
            onPause(fragment);
        }
    }

    /** The page shows; its visit is tracked when tracking is on. */
    public static void onShow(Fragment fragment, boolean tracking) {
        if (fragment instanceof BaseMvpFragment) {
            ((BaseMvpFragment<?>) fragment).isVisibleToUser = true;
        }
        if (fragment instanceof PageTrackable) {
            PageTrackable page = (PageTrackable) fragment;
            if (tracking) {
                page.allowTrack();
                page.pageBegin();
            } else {
                // With tracking off, the page still counts as visible, but no visit begins and
                // tracking is forbidden.
                page.forbidTrack();
            }
        }
    }

    /** The page is hidden: its visit closes and it is not tracked until shown again. */
    public static void onPause(Fragment fragment) {
        if (fragment instanceof BaseMvpFragment) {
            ((BaseMvpFragment<?>) fragment).isVisibleToUser = false;
        }
        if (fragment instanceof PageTrackable) {
            PageTrackable page = (PageTrackable) fragment;
            page.pageClose();
            page.forbidTrack();
        }
    }
}
