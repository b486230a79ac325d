/*
 * Stage evaluation page plus shared request helpers. roles fetches the roles to score, roleTags
 * fetches the tags for one role at a given score, and post sends the finished evaluation. The
 * helpers are package-level statics, so the picture-taking presenters reuse them with their own
 * views. Each post runs under a loading dialog and returns the new evaluation id to finishPage.
 */
package com.selsavex.zixun;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zxpt.user.model.json.evaluation.AddEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateRoleModel;
import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.RoleEvaluationModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;

import rx.Observable;

/**
 * Loads the roles of a stage to be scored; for each score given, the tags that fit it; posts the
 * evaluation.
 */
public class AddStageEvaluationPresenter extends PagePresenter<AddStageEvaluationView> {

    private String mCustomerId;
    private String mStageId;

    /**
     * setParameter must run before the page request is built.
     */
    public void setParameter(ParameterModel parameter) {
        mCustomerId = parameter.getCustomerId();
        mStageId = parameter.getStageId();
    }

    @Override
    public Observable<?> createPageRequest() {
        return roles(mCustomerId, mStageId);
    }

    static Observable<EvaluateRoleModel> roles(String customerId, String stageId) {
        return RequestBuilder.get("/zxpt/evaluation/roles", EvaluateRoleModel.class, "customer_id", customerId,
                "stage_id", stageId);
    }

    static Observable<RoleEvaluationModel> roleTags(GetRoleEvaluationBody body) {
        // Numbers are sent as strings; a score of 4 sends "4".
        return RequestBuilder.get("/zxpt/evaluation/role", RoleEvaluationModel.class, "customer_id", body.getCustomer_id(),
                "role_name", body.getRole_name(), "score", String.valueOf(body.getScore()),
                "need_employee", String.valueOf(body.getNeed_employee()));
    }

    public void loadTagList(int index, GetRoleEvaluationBody body) {
        // The row index travels with the request, so the tags land on the row that asked, even
        // when several rows change score.
        request(roleTags(body), tags -> mView.showTagList(index, tags), error -> ToastUtils3.show(errorMessage(error)));
    }

    public void submit(AddEvaluationBody body) {
        post(this, body);
    }

    /** Posts the evaluation; the page learns its id. */
    static void post(PagePresenter<? extends AddStageEvaluationView> presenter, AddEvaluationBody body) {
        // Accepts any page presenter whose view has finishPage(String), so the subclasses' views
        // get the same dialog, post and error handling.
        presenter.mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        presenter.request(RequestBuilder.post("/zxpt/evaluation/add", body, Posted.class), posted -> {
            presenter.mView.dismissRequestDialog();
            presenter.mView.finishPage(posted.evaluateId);
        }, error -> {
            presenter.mView.dismissRequestDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }

    /** The service's answer to a posted evaluation. */
    static class Posted {
        /**
         * Only evaluate_id is read from the answer; when the field is missing, Gson leaves
         * evaluateId null and finishPage receives null.
         */
        @SerializedName("evaluate_id")
        String evaluateId;
    }
}
