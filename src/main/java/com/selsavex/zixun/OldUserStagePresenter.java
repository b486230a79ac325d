/*
 * Builds the single request for the stages of a customer's project. The customer id must be set
 * before the base page presenter asks for the request, because it is read only at that point.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectStagesModel;

import rx.Observable;

/** Loads the stages of the customer's project and the one it is in. */
public class OldUserStagePresenter extends PagePresenter<OldUserStageView> {

    private String mCustomerId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/project/stages", ProjectStagesModel.class, "customer_id", mCustomerId);
    }
}
