/*
 * Bind methods the read-only evaluation presenter calls, one per part: the ranking, the comment
 * and the chosen label names.
 */
package com.selsavex.zixun;

import java.util.List;

/** A complaint's evaluation as the customer gave it, read only. */
public interface ComplaintEvaluationViewView extends BaseView {

    void bindRakingView(int ranking);

    void bindCommentView(String comment);

    void bindLabelListView(List<String> labelList);
}
