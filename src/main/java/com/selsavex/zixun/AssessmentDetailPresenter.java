/*
 * Drives an assessment page. createPageRequest builds the detail request from the id set
 * beforehand, and onPageLoaded picks the assessed or the not-assessed state. commitAssessment
 * posts the customer's input behind a loading dialog. On success it reloads the page, so the view
 * switches to the given assessment.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.assessment.AssessmentDetailModel;
import com.selsavex.zxpt.user.model.json.assessment.AssessmentItemModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/** Loads an assessment; sends the customer's scores, labels and comment, then loads it again. */
public class AssessmentDetailPresenter extends PagePresenter<AssessmentDetailView> {

    /**
     * Set through setAssessmentId before the page loads; if it is left unset, the request sends 0.
     */
    private int mAssessmentId;

    public void setAssessmentId(int assessmentId) {
        mAssessmentId = assessmentId;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/assessment/detail", AssessmentDetailModel.class, "evaluate_id", String.valueOf(mAssessmentId));
    }

    @Override
    public void onPageLoaded(Object result) {
        AssessmentDetailModel model = (AssessmentDetailModel) result;
        // The shared views are filled first, then exactly one of the two states, then the page
        // view is shown.
        mView.showNormalViews(model);
        if (model.isAssessed()) {
            mView.showAlreadyAssessed(model);
        } else {
            mView.showNotAssessed(model);
        }
        mView.showPageView(model);
    }

    public void commitAssessment(int assessmentId, List<String> labels, List<AssessmentItemModel> items, String content) {
        Map<String, Object> body = new HashMap<>();
        body.put("evaluate_id", assessmentId);
        body.put("labels", labels);
        body.put("evaluate_type_list", items);
        body.put("comment", content);
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.post("/zxpt/assessment/commit", body, EmptyResponse.class), result -> {
            mView.dismissRequestDialog();
            // On success the detail request runs again. On failure the error's message is shown as
            // a toast and nothing reloads.
            load();
        }, error -> {
            mView.dismissRequestDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }
}
