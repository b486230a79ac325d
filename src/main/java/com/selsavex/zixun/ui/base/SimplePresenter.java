package com.selsavex.zixun.ui.base;

import com.selsavex.zixun.source.TaskSource;

/**
 * Presenter for screens that only need the base TaskSource repository.
 */
public class SimplePresenter extends BasePresenter<TaskSource, BaseView> {
    public SimplePresenter(BaseView view) {
        super(view);
    }
}
