/*
 * Stage evaluation with pictures. It reuses AddStageEvaluationPresenter's role and tag requests
 * and its post, and adds the base class's image upload before posting.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.evaluation.AddEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;

import rx.Observable;

/**
 * Loads the roles of a stage to be scored; for each score given, the tags that fit it; posts the
 * evaluation with its pictures uploaded.
 */
public class AddEvaluationPresenter extends PickImagePresenter<AddEvaluationView> {

    private AddEvaluationBody mBody;

    public void setBody(AddEvaluationBody body) {
        mBody = body;
    }

    @Override
    public Observable<?> createPageRequest() {
        // setBody must run first; with a null body this line throws NullPointerException when the
        // page loads.
        return AddStageEvaluationPresenter.roles(mBody.getCustomerId(), mBody.getStageId());
    }

    public void requestScore(int index, GetRoleEvaluationBody body) {
        request(AddStageEvaluationPresenter.roleTags(body), tags -> mView.showTagList(index, tags),
                error -> ToastUtils3.show(errorMessage(error)));
    }

    public void submit(AddEvaluationBody body) {
        // The body passed in, not mBody, receives the uploaded URLs and is posted from the upload
        // callback.
        uploadImages(urls -> {
            body.setPhotos(urls);
            AddStageEvaluationPresenter.post(this, body);
        });
    }
}
