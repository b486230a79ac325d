/*
 * Carries the ids of the customer and stage whose evaluation was posted, so listeners can refresh
 * that stage.
 */
package com.selsavex.zixun;

/** An evaluation (or acceptance, or payment) of a customer's stage was posted. */
public class EvaluationSuccessEvent {

    public final String customerId;
    public final String stageId;

    public EvaluationSuccessEvent(String customerId, String stageId) {
        this.customerId = customerId;
        this.stageId = stageId;
    }
}
