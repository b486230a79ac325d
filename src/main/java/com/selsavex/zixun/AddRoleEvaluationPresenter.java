/*
 * Role evaluation page. The page request is the tag lookup for the stored body, and submit uploads
 * the pictures and hands their URLs to the view's finishPage. When an employee must be named,
 * submitRoleEdit posts it first and runs the same upload only after that post succeeds.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;
import com.selsavex.zxpt.user.model.json.evaluation.EditRoleBody;
import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;

import rx.Observable;

/**
 * Loads the tags a role may get at its score (again when the score changes) with its employee;
 * names the employee when the customer fills them in; uploads the pictures of the evaluation.
 */
public class AddRoleEvaluationPresenter extends PickImagePresenter<AddRoleEvaluationView> {

    private GetRoleEvaluationBody mBody;

    public void setBody(GetRoleEvaluationBody body) {
        mBody = body;
    }

    @Override
    public Observable<?> createPageRequest() {
        return AddStageEvaluationPresenter.roleTags(mBody);
    }

    public void submit() {
        // Only the pictures are sent here; the evaluation itself goes back to the view through
        // finishPage.
        uploadImages(mView::finishPage);
    }

    public void submitRoleEdit(EditRoleBody body) {
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.post("/zxpt/evaluation/role/employee", body, EmptyResponse.class), result -> {
            mView.dismissRequestDialog();
            submit();
        }, error -> {
            mView.dismissRequestDialog();
            ToastUtils3.show(errorMessage(error));
        });
    }
}
