/*
 * Callbacks the evaluation presenter drives: it binds the ranking and labels, shows a loading
 * dialog, and closes the page after posting.
 */
package com.selsavex.zixun;

import java.util.List;

/** The form in which the customer rates the handling of a complaint. */
public interface ComplaintEvaluationView extends LoadingView {

    void bindRankingView(int ranking);

    void bindTagView(List<EvaluationLabelModel> tagList);

    void refreshTagSelectedView();

    void finishPage();
}
