/*
 * Requests one stage's acceptance report, parsed as AcceptanceCompleteGroupModel. init must store
 * the customer and stage ids before the page base class calls createPageRequest.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceCompleteGroupModel;

import rx.Observable;

/** Loads the acceptance report of a stage: its groups of checked items. */
public class AcceptanceCompletePresenter extends PagePresenter<PageView> {

    private String mCustomerId;
    private String mStageId;

    public void init(String customerId, String stageId) {
        mCustomerId = customerId;
        mStageId = stageId;
    }

    @Override
    public Observable<?> createPageRequest() {
        // Query parameters follow the result class as name, value pairs.
        return RequestBuilder.get("/zxpt/acceptance/report", AcceptanceCompleteGroupModel.class, "customer_id", mCustomerId,
                "stage_id", mStageId);
    }
}
