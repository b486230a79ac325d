/*
 * Answers the presenter's questions: the question id, a parameter map for one answer page and a
 * parameter map for the collected answer.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.ui.base.BaseView;

import java.util.HashMap;

/**
 * The question detail screen: the question it shows and the parameters of its answer requests.
 */
public interface QADetailView extends BaseView {

    String getQuestionId();

    /** One page of the question's answers: page_index, page_size and question_id. */
    HashMap getAnswerPageParams();

    /** The question as a one-element question_id_list, for its collected (quality) answer. */
    HashMap getListParams();
}
