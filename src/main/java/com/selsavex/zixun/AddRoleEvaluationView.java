package com.selsavex.zixun;

import java.util.List;

/** The evaluation of one role of a stage: score, tags, comment, pictures (and its employee). */
public interface AddRoleEvaluationView extends PickImageView {

    /** The pictures are uploaded (their URLs): the evaluation goes back to the stage's page. */
    void finishPage(List<String> imageUrlList);
}
