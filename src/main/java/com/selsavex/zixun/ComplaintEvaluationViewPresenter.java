/*
 * Passes each stored part of an evaluation straight to its matching bind method. It keeps no
 * state, so the calls can come in any order.
 */
package com.selsavex.zixun;

import java.util.List;

/** Hands the parts of a given evaluation to the screen that shows it. */
public class ComplaintEvaluationViewPresenter extends BasePresenter2<ComplaintEvaluationViewView> {

    public void loadRanking(int ranking) {
        mView.bindRakingView(ranking);
    }

    public void loadComment(String comment) {
        mView.bindCommentView(comment);
    }

    public void loadLabels(List<String> labels) {
        mView.bindLabelListView(labels);
    }
}
