/*
 * Loads one evaluation's detail from its id and deletes an evaluation. A successful delete closes
 * the page; a failed one shows the error as a toast. The list presenter reuses the delete request.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateDetailModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/** Loads an evaluation; deleting it (by customer and stage) closes its page. */
public class EvaluationDetailPresenter extends PagePresenter<EvaluationDetailView> {

    private String mEvaluateId;

    public void setEvaluateId(String evaluateId) {
        mEvaluateId = evaluateId;
    }

    @Override
    public Observable<?> createPageRequest() {
        // Sends mEvaluateId as evaluate_id, so setEvaluateId must be called before the page loads.
        return RequestBuilder.get("/zxpt/evaluation/detail", EvaluateDetailModel.class, "evaluate_id", mEvaluateId);
    }

    public void deleteEvaluation(String customerId, String stageId) {
        request(delete(customerId, stageId), result -> mView.finishPage(), error -> ToastUtils3.show(errorMessage(error)));
    }

    /**
     * Static and package-visible so that EvaluationListPresenter sends the same delete request. It
     * posts customer_id and stage_id in the body.
     */
    static Observable<EmptyResponse> delete(String customerId, String stageId) {
        Map<String, String> body = new HashMap<>();
        body.put("customer_id", customerId);
        body.put("stage_id", stageId);
        return RequestBuilder.post("/zxpt/evaluation/delete", body, EmptyResponse.class);
    }
}
