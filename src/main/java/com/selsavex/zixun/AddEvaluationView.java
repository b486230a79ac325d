package com.selsavex.zixun;

/** The evaluation of a construction stage, with pictures. */
public interface AddEvaluationView extends AddStageEvaluationView, PickImageView {
}
