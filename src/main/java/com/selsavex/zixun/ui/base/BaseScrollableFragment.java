package com.selsavex.zixun.ui.base;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.community.PostPublishFragment;

/**
 * Publishing fragment base that also implements the scrollable layout library's interface.
 */
public abstract class BaseScrollableFragment<T extends BasePresenter>
        extends PostPublishFragment<T>
        implements com.cpoopc.scrollablelayoutlib.ScrollableHelper.ScrollableContainer {

}
