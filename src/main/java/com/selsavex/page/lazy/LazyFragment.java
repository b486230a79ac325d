/*
 * Callbacks that a lazily loaded page implements; nothing here decides when they are called.
 */
package com.selsavex.page.lazy;

/**
 * A page that loads lazily when first shown, can be asked to load again, and reports when it
 * becomes visible and invisible.
 */
public interface LazyFragment {

    void onReload();

    void onLazyLoad();

    void onPageVisible();

    void onPageInvisible();
}
