package com.selsavex.zixun;

/**
 * The fragment base the feed pages name; the same as BaseMvpFragment.
 */
public abstract class BaseFragment<P> extends BaseMvpFragment<P> {
}
