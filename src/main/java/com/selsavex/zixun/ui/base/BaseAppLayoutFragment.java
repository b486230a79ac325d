package com.selsavex.zixun.ui.base;

/**
 * The fragment under BaseViewFragment; the same as BaseAppFragment.
 */
public abstract class BaseAppLayoutFragment<P> extends BaseAppFragment<P> {
}
