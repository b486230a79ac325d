package com.selsavex.zixun;

/** The evaluation of a construction stage: overall rating, comment and the scores of its roles. */
public interface AddStageEvaluationView extends PageView {

    /** The evaluation was posted (its id). */
    void finishPage(String evaluateId);

    /** The tags offered to the role at row index for its score. */
    void showTagList(int index, Object roleEvaluation);
}
