/*
 * Turns the pager's visibility hint and the fragment's resume and pause into page callbacks, and
 * holds back a page's loading until it is first shown. pageShown records whether onPageVisible has
 * been sent for the current showing, so a return from pause does not send it again. pendingLoad
 * holds at most one load from loadWhenShown, run and cleared on the first showing. lazyLoad must
 * be called before loadWhenShown for the load to wait.
 */
package com.selsavex.base.lazy;

import androidx.fragment.app.Fragment;

/**
 * A fragment that is one page of a pager: it hears when its page is shown or hidden
 * (onPageVisible / onPageInvisible) and when the page, while shown, is paused or resumed
 * (onPagePause / onPageResume). A pager's host may also call these itself when it switches pages
 * (onVisible / onInvisible), and may mark a page to load only when it is first shown (lazyLoad).
 */
public abstract class LazyFragment extends Fragment implements com.selsavex.support.fragment.LazyFragment {

    private boolean loadDeferred;
    private Runnable pendingLoad;
    private boolean pageShown;

    @Override
    public void lazyLoad() {
        loadDeferred = true;
    }

    @Override
    public void onVisible() {
        onPageVisible();
        runPendingLoad();
    }

    @Override
    public void onInvisible() {
        onPageInvisible();
    }

    /** Runs the page's loading now, or, on a page marked by lazyLoad and not yet shown, when it is first shown. */
    protected void loadWhenShown(Runnable load) {
        // A later deferred load replaces an earlier one that has not run yet.
        if (loadDeferred && !getUserVisibleHint()) {
            pendingLoad = load;
        } else {
            load.run();
        }
    }

    private void runPendingLoad() {
        Runnable load = pendingLoad;
        // Cleared before running, so the load runs at most once even if it re-enters this method.
        pendingLoad = null;
        if (load != null) {
            load.run();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super updates the hint, after which the old value can no longer be compared.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change of an added page is told; the first showing comes through onResume.
        if (changed && isResumed()) {
            // Same order as onResume and onPause use: visible, pending load, then resume; or
            // invisible, then pause.
            if (isVisibleToUser) {
                pageShown = true;
                onPageVisible();
                runPendingLoad();
                onPageResume();
            } else {
                pageShown = false;
                onPageInvisible();
                onPagePause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            // pageShown stays true across pause, so coming back from the background resumes
            // without a second onPageVisible or load.
            if (!pageShown) {
                pageShown = true;
                onPageVisible();
                runPendingLoad();
            }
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
