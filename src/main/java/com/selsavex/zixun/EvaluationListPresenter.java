/*
 * Loads a customer's evaluations by customer_id. Deleting one sends the detail presenter's request
 * and then loads the whole list again.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.evaluation.EvaluationListModel;

import rx.Observable;

/** Loads the evaluations of a customer's stages; deleting one loads them again. */
public class EvaluationListPresenter extends PagePresenter<PageView> {

    private String mCustomerId;

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    @Override
    public Observable<?> createPageRequest() {
        // Sends mCustomerId, so setCustomerId must come before the first load.
        return RequestBuilder.get("/zxpt/evaluation/list", EvaluationListModel.class, "customer_id", mCustomerId);
    }

    public void deleteEvaluation(String customerId, String stageId) {
        // Uses the customerId passed in, not mCustomerId. Success reloads the list from the server
        // rather than removing the row locally.
        request(EvaluationDetailPresenter.delete(customerId, stageId), result -> load(),
                error -> ToastUtils3.show(errorMessage(error)));
    }
}
