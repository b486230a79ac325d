/*
 * Subclasses supply only the step that pulls rows from a reply. The paging state lives on the
 * fragment: this callback reads and advances the fragment's pageIndex and drives its adapter's
 * load-more module.
 */
package com.selsavex.zixun.ui.qjaccount.base;

import com.selsavex.zixun.RemoteRequest;

import java.util.List;

/**
 * Puts a page of a profile list into its adapter: page 0 replaces the rows, later pages append;
 * an empty page ends loading more, a failed one lets the footer offer a retry. The page index
 * advances only after a page with rows.
 */
public abstract class InfoPageCallback<R, E> implements RemoteRequest.ResultCallback2<R, Error> {

    /**
     * This is the fragment that issued the request, and its pageIndex is the only page counter
     * touched here.
     */
    private final BaseInfoFragment<E> fragment;

    protected InfoPageCallback(BaseInfoFragment<E> fragment) {
        this.fragment = fragment;
    }

    /** The page's rows in the reply (null: none). */
    protected abstract List<E> rows(R result);

    @Override
    public void onRemoteResultSuccess(R result) {
        // A null reply is treated as an empty page, so rows is never called with null.
        List<E> rows = result == null ? null : rows(result);
        if (rows != null && !rows.isEmpty()) {
            // pageIndex 0 means a first load or a refresh, so the rows replace the list instead of
            // extending it.
            if (fragment.pageIndex == 0) {
                fragment.adapter.setList(rows);
            } else {
                fragment.adapter.addData(rows);
            }
            fragment.adapter.getLoadMoreModule().loadMoreComplete();
            // Advances only after the rows are in place; for example, with pageIndex 2 a full page
            // is appended and the next request asks for page 3.
            fragment.pageIndex++;
        } else {
            if (fragment.pageIndex == 0) {
                // An empty first page clears any earlier rows, so a refresh that finds nothing
                // shows an empty list.
                fragment.adapter.setList(null);
            }
            fragment.adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void onRemoteResultFail(Error error) {
        // pageIndex is left as it is, so a retry asks for the same page again.
        fragment.adapter.getLoadMoreModule().loadMoreFail();
    }
}
