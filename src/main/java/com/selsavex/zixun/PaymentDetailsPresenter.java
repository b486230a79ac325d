/*
 * Builds the request for the customer's contract payments; the page number is not used, so every
 * load fetches the same list.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.contract.PaymentDetailListModel;

import rx.Observable;

/** Loads the payments made on the customer's contract (the whole list in one page). */
public class PaymentDetailsPresenter extends ListPagePresenter<RecyclerListView> {

    private String mCustomerId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest(int page) {
        // The customer id must be set before the page loads, because it is sent as customer_id.
        return RequestBuilder.get("/zxpt/contract/payments", PaymentDetailListModel.class, "customer_id", mCustomerId);
    }
}
