package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout's animation-end callback (pull-to-refresh widget library, not
 * on Maven Central): a header calls it when its finishing animation is over.
 */
public interface OnAnimEndListener {
    void onAnimEnd();
}
