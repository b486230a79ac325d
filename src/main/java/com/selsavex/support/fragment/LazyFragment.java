/*
 * Contract for a pager page: lazyLoad, onVisible and onInvisible, called by whatever hosts the
 * page.
 */
package com.selsavex.support.fragment;

/**
 * A page of a pager that loads when it is first shown rather than when it is created, and hears
 * when it is shown and hidden.
 */
public interface LazyFragment {

    /** Defers the page's loading to the first time it is shown. */
    void lazyLoad();

    void onVisible();

    void onInvisible();
}
