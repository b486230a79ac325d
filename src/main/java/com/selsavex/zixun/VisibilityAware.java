package com.selsavex.zixun;

/**
 * A page inside a pager that is told when it comes into view and leaves it (the pager's own
 * selection, not the fragment lifecycle).
 */
public interface VisibilityAware {

    /** @param isFirstShow true the first time the page is shown */
    default void onPageShow(boolean isFirstShow) {
        onVisibilityChanged(true);
    }

    default void onPageHide() {
        onVisibilityChanged(false);
    }

    default void onPageVisible() {
    }

    default void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            onPageVisible();
        }
    }
}
