/*
 * Drives the complaint evaluation form. loadTags fills mLabels and binds them, selectLabel flips a
 * label's own selected flag and rebinds the whole list, and selectRanking stores the score.
 * submitEvaluation later reads those flags, the score and the complaint id into one post, and
 * closes the page only when the post succeeds. Selection state lives on the label objects, not in
 * this class.
 */
package com.selsavex.zixun;

import com.library.quick.http.model.EmptyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The evaluation of a complaint's handling: a ranking (five stars at first), the labels the
 * service offers (chosen by tapping) and a comment, posted together.
 */
public class ComplaintEvaluationPresenter extends BasePresenter2<ComplaintEvaluationView> {

    private static final int DEFAULT_RANKING = 5;

    private int mComplaintId;
    /**
     * Starts at the default, so a user who never taps a star submits 5. selectRanking only stores
     * a new value and never rebinds the view.
     */
    private int mRanking = DEFAULT_RANKING;
    private List<EvaluationLabelModel> mLabels = new ArrayList<>();

    public void setComplaintId(int complaintId) {
        mComplaintId = complaintId;
    }

    public void loadTags() {
        request(RequestBuilder.get("/zxpt/complaint/evaluation/labels", LabelList.class), labels -> {
            // A missing labels key leaves the field null, and the empty list keeps bindTagView and
            // the submit loop from meeting null. Selections made on the previous list are not
            // carried over.
            mLabels = labels.labels == null ? new ArrayList<>() : labels.labels;
            mView.bindTagView(mLabels);
        }, error -> ToastUtils3.show(PagePresenter.errorMessage(error)));
    }

    public void loadDefaultRanking() {
        mView.bindRankingView(DEFAULT_RANKING);
    }

    public void refreshTagSelection() {
        mView.refreshTagSelectedView();
    }

    public void selectRanking(int ranking) {
        mRanking = ranking;
    }

    public void selectLabel(EvaluationLabelModel label) {
        label.setSelected(!label.isSelected());
        mView.bindTagView(mLabels);
    }

    public void submitEvaluation(String comment) {
        List<String> chosen = new ArrayList<>();
        // Only labels held in mLabels count: with A and C selected out of A, B and C, the post
        // sends [A, C].
        for (EvaluationLabelModel label : mLabels) {
            if (label.isSelected()) {
                chosen.add(label.getName());
            }
        }
        Map<String, Object> body = new HashMap<>();
        body.put("complaint_id", mComplaintId);
        body.put("score", mRanking);
        body.put("labels", chosen);
        body.put("comment", comment);
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), false);
        request(RequestBuilder.post("/zxpt/complaint/evaluate", body, EmptyResponse.class), result -> {
            mView.dismissRequestDialog();
            mView.finishPage();
        }, error -> {
            mView.dismissRequestDialog();
            ToastUtils3.show(PagePresenter.errorMessage(error));
        });
    }

    /** The service's answer with the labels. */
    public static class LabelList {
        @com.google.gson.annotations.SerializedName("labels")
        List<EvaluationLabelModel> labels;
    }
}
