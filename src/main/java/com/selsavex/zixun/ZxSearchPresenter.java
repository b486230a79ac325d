/*
 * Each search builds its request from the page, the keyword and the city read from the view at
 * call time, and runs it through BasePresenter with the caller's raw callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

/** Searches the decoration companies of the view's city by keyword, a page at a time. */
public class ZxSearchPresenter extends BasePresenter<TaskSource, ZxSearchContract.ZxSearchView> {

    public ZxSearchPresenter(ZxSearchContract.ZxSearchView view) {
        super(view);
    }

    public void searchCompany(int page, String keyword, TaskSource.ResultCallback callback) {
        executeRequest(repository.getService().searchZxCompanies(page, keyword, view.getCityName()), callback);
    }
}
