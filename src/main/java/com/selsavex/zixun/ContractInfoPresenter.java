/*
 * Builds the contract page's GET request. It reads the customer id when the request is built, so
 * setCustomerId must run before the page loads.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.contract.ContractInfoModel;

import rx.Observable;

/** Loads the customer's contract: the amounts hosted and not, and its payable phases. */
public class ContractInfoPresenter extends PagePresenter<PageView> {

    private String mCustomerId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/contract/info", ContractInfoModel.class, "customer_id", mCustomerId);
    }
}
