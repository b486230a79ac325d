/*
 * The evaluation detail page, closed by its presenter once a delete succeeds.
 */
package com.selsavex.zixun;

/** The evaluation of a stage as posted, with the company's reply; it may be deleted. */
public interface EvaluationDetailView extends PageView {

    void finishPage();
}
