/*
 * Builds each page request for a customer's acceptance records. setCustomerId must run before the
 * list base class asks for a page.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceResultModel;

import rx.Observable;

/** Pages of the acceptance records of a customer's project. */
public class AcceptanceRecordPresenter extends ListPagePresenter<RecyclerListView> {

    private String mCustomerId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest(int page) {
        // The page number and the base class's PAGE_SIZE go as strings; page 2 sends "page"="2".
        return RequestBuilder.get("/zxpt/acceptance/records", AcceptanceResultModel.class,
                "customer_id", mCustomerId, "page", String.valueOf(page), "page_size", String.valueOf(PAGE_SIZE));
    }
}
