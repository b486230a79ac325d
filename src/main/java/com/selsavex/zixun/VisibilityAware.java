/*
 * Lets a pager drive its pages: onPageShow and onPageHide pair a banner resume or pause with
 * onVisibilityChanged, which by default forwards only the visible case to onPageVisible. Every
 * method has a do-nothing or forwarding default, so a page overrides just the hooks it needs.
 */
package com.selsavex.zixun;

/**
 * A page inside a pager that is told when it comes into view and leaves it (the pager's own
 * selection, not the fragment lifecycle).
 */
public interface VisibilityAware {

    /** @param isFirstShow true the first time the page is shown */
    default void onPageShow(boolean isFirstShow) {
        // Banners resume before the visibility hook runs, so onPageVisible already sees them
        // moving.
        resumeBanners(true);
        onVisibilityChanged(true);
    }

    /**
     * Mirror of onPageShow: banners stop first, then the page is told it is hidden.
     */
    default void onPageHide() {
        pauseBanners();
        onVisibilityChanged(false);
    }

    /** A page with carousels or animated pictures stops them while out of view. */
    default void pauseBanners() {
    }

    default void resumeBanners(boolean isVisible) {
    }

    default void onPageVisible() {
    }

    /**
     * By default, hiding reaches no hook; a page that needs work on hide overrides this method.
     */
    default void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            onPageVisible();
        }
    }

    /** The page is shown (true) or hidden (false) by the home screen; a page that loads lazily overrides it. */
    default void setLazyData(boolean isShow) {
        // Unlike onPageShow, this path touches no banners.
        onVisibilityChanged(isShow);
    }

    /** The page's tracking id and scheme, sent with its events. */
    default String getTrackPageId() {
        return "";
    }

    default String getPageScheme() {
        return "";
    }

    /** The page as a home tab fragment; null for a page that is not one. */
    default BaseFragment2<? extends BasePresenter<?, ?>> getFragment() {
        return null;
    }

    /** The page shows again: its tracking resumes (when tracking is on). */
    default void resumeTrackingOnShow(boolean tracking) {
    }

    /** The page is left: what turns by itself on it (banners, switchers) pauses. */
    default void pauseSwitcher() {
    }
}
