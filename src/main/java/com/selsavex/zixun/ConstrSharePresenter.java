/*
 * Serves the share data as a single list page. Load more is off, and every request is the same
 * whatever page number it gets.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.construction.ConstrShareModel;

import rx.Observable;

/**
 * Loads what a customer shares of the construction: the house's title, address and cover, the
 * page link, and the processes with the photos and comments shown on the shared page. The
 * processes come in one answer, so the list has no further pages.
 */
public class ConstrSharePresenter extends ListPagePresenter<RecyclerListView> {

    private String mCustomerId;

    public ConstrSharePresenter() {
        setEnableLoadMore(false);
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest(int page) {
        // The customer id must be set before the list loads; otherwise null is sent as
        // customer_id.
        return RequestBuilder.get("/zxpt/construction/share", ConstrShareModel.class, "customer_id", mCustomerId);
    }
}
