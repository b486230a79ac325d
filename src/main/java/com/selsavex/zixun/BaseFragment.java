package com.selsavex.zixun;

/**
 * The fragment base the feed pages name; the same as BaseMvpFragment.
 */
public abstract class BaseFragment<P extends com.selsavex.core.mvp.BasePresenter> extends BaseMvpFragment<P> {
}
