package com.selsavex.zixun;

/**
 * The dialog base that the screens with no presenter type name; the same as BaseDialogFragment.
 */
public abstract class BaseDialogFragment5 extends BaseDialogFragment<BasePresenter<?, ?>> {
}
